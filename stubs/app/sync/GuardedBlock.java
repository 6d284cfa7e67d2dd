// Stand-in for a second datatransport callback interface of the same merged group; no member is called.
package app.sync;

public interface GuardedBlock {
}
