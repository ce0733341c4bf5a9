/*
 * When run, stops any animation on the dialog fragment's animated view, for example when posted
 * after a transition.
 */
package unnamed;

import com.seltavex.apollo.common.view.dialog.AbDialogFragment;

public class DialogAnimationClearer
  implements Runnable
{
  
  final AbDialogFragment fragment;
  
  public DialogAnimationClearer(AbDialogFragment fragment) {
    super();
    this.fragment = fragment;
  }
  
  @Override
  public void run() {
    AbDialogFragment.getAnimatedView(fragment).clearAnimation();
  }
  
}
