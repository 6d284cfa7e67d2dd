// Stand-in for androidx.room.util.TableInfo's ForeignKeyWithSequence (internal to Room) under its obfuscated name.
package o1;

public final class c_2 implements Comparable<c_2> {
    public final int k;
    public final int l;
    public final String m;
    public final String n;

    public c_2(int id, int sequence, String from, String to) {
        this.k = id;
        this.l = sequence;
        this.m = from;
        this.n = to;
    }

    // Ordered by id, then by position within the key.
    @Override
    public int compareTo(c_2 other) {
        int byId = k - other.k;
        return byId == 0 ? l - other.l : byId;
    }
}
