/*
 * Runnable wrapper that calls a() on the ToolbarActionBar given to its constructor each time it is
 * run.
 */
package unnamed;

import android.support.v7.internal.app.ToolbarActionBar;

public class ActionBarUpdater implements Runnable {
   final ToolbarActionBar actionBar;

   public ActionBarUpdater(ToolbarActionBar actionBar) {
      this.actionBar = actionBar;
   }

   @Override
   public void run() {
      this.actionBar.a();
   }
}
