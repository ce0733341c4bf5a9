package unnamed;

/**
 * Marker type that selects TribeItemClickListener's public constructor; callers pass null.
 */
class TribeListAccessMarker {
}
