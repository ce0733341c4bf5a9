/*
 * Success callback that sends the unfollow request for the member of the UnfollowClickListener
 * reached through its confirm listener.
 */
package unnamed;

class UnfollowAction implements FollowSuccessCallback {
    final UnfollowConfirmListener parent;

    UnfollowAction(UnfollowConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
        parent.owner.service.unFollow(parent.owner.member.getUserId());
    }
}
