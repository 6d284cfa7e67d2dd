/*
 * Two states: IN_PROGRESS while an import runs, DONE when it ends.
 */
package app.data;

/**
 * State of a running import, observed to show or hide the progress bar.
 */
public enum OperationState {
    IN_PROGRESS,
    DONE
}
