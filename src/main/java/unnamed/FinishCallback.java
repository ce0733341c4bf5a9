package unnamed;

/**
 * Called when a follow button's progress has ended (ButtonChangeDispatcher.onFinish).
 */
public interface FinishCallback {
    void onFinish();
}
