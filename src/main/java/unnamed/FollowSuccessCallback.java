package unnamed;

/**
 * Called when a follow button starts loading (ButtonChangeDispatcher.onStart); sends the request.
 */
public interface FollowSuccessCallback {
    void onSuccess();
}
