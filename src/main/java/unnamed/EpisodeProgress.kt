package unnamed

/** One page of episodes (start to end, both included) from MessagingHelper.findPageRange; its start is where the episode list is asked from. */
data class EpisodeProgress(@JvmField val start: Int, @JvmField val end: Int)
