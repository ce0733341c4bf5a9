/*
 * Success callback that sends a follow request through the owning FollowClickListener's service,
 * using that listener's member user id.
 */
package unnamed;

class FollowAction implements FollowSuccessCallback {
    final FollowClickListener parent;

    FollowAction(FollowClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
        parent.service.follow(parent.member.getUserId());
    }
}
