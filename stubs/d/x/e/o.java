// Stand-in for androidx.recyclerview.widget.DiffUtil (only its ItemCallback is used).
package d.x.e;

public class o {
    /** DiffUtil.ItemCallback */
    public abstract static class d_2<T> {
        public d_2() { }

        /** areItemsTheSame */
        public abstract boolean a(T oldItem, T newItem);

        /** areContentsTheSame */
        public abstract boolean b(T oldItem, T newItem);
    }
}
