/*
 * Fixes the seven backup columns; the import accepts only this exact header and seven-value rows.
 */
package app.data;

/**
 * Column names of the backup CSV, in the order every row is written.
 */
public final class CsvSchema {
    public static final String[] HEADER = new String[]{"id", "app", "username", "password", "info", "category", "timestamp"};
}
