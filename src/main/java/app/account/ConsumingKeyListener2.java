/*
 * Shared stateless key listener that passes every key event to AccountFragment.onBackKey and then
 * returns true, so it reports each key as consumed.
 */
package app.account;

import android.view.KeyEvent;
import android.view.View;

public final class ConsumingKeyListener2 implements View.OnKeyListener {
   public static final ConsumingKeyListener2 INSTANCE = new ConsumingKeyListener2();

   private ConsumingKeyListener2() {}

   @Override
   public final boolean onKey(View view, int keyCode, KeyEvent event) {
      AccountFragment.onBackKey(view, keyCode, event);
      return true;
   }
}
