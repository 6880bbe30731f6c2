/*
 * Singleton key listener that passes every key event to AccountFragment.onBackKeyFallback and then
 * always reports it as consumed.
 */
package app.account;

import android.view.KeyEvent;
import android.view.View;

public final class ConsumingKeyListener implements View.OnKeyListener {
   public static final ConsumingKeyListener INSTANCE = new ConsumingKeyListener();

   private ConsumingKeyListener() {
   }

   @Override
   public final boolean onKey(View view, int keyCode, KeyEvent event) {
      AccountFragment.onBackKeyFallback(view, keyCode, event);
      return true;
   }
}
