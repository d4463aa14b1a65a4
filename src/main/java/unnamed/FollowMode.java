package unnamed;

public enum FollowMode {
	/**
	 * Declaration order fixes ordinals and compareTo: NO is 0, FOLLOW 1, LOCK 2.
	 */
	NO, FOLLOW, LOCK
}
