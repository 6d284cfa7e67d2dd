// Stand-in for com.opencsv.CSVWriter under the name the code uses.
package app.csv;

import com.opencsv.CSVWriter;

import java.io.IOException;
import java.io.Writer;

public class CsvFileWriter extends CSVWriter {
    public CsvFileWriter(Writer writer) {
        super(writer);
    }

    // writeNext(row), quoting every column, with the row built in the given buffer.
    public void writeRow(String[] row, StringBuilder buffer) throws IOException {
        writeNext(row, true, buffer);
    }
}
