// Stand-in: Play install referrer listener.
package u.d.a.a;

public interface c {
    /** The connection to the store ended. */
    void a();
    /** Setup finished with a response code: 0 ok, 1 service unavailable, 2 feature not supported. */
    void a(int responseCode);
}
