// Stand-in for androidx.paging's LoadCallbackHelper: hands a loaded page to the paged list unless the source was invalidated.
package d.w;

/**
 * An invalid source is only reported; the library also sends an invalid result.
 */
public class j<T> {
    /** result type: 0 initial, 1 append, 2 prepend */
    public final int a;
    private final d.w.e_2<?, T> source;
    private final i_2<T> receiver;

    public j(d.w.e_2<?, T> source, int type, i_2<T> receiver) {
        this.source = source;
        this.a = type;
        this.receiver = receiver;
    }

    /** dispatchInvalidResultIfInvalid: true when the source was invalidated */
    public boolean a() { return source.isInvalid(); }

    /** dispatchResultToReceiver */
    public void a(h_2<T> result) { receiver.onPage(a, result); }
}
