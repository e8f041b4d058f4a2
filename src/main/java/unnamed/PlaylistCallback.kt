package unnamed

/**
 * The screen that opened a play-list sheet, for SwitchClickListener mode 3 (creating a play-list):
 * type 0 MainActivity, 1 DetailFragment, 2 FavoritesFragment, 3 FilterFragment, 4 HomeFragment,
 * else SearchFragment.
 */
class PlaylistCallback(@JvmField val owner: Any, @JvmField val type: Int)
