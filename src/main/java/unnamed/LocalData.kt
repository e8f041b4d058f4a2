/*
 * Declares the Room tables and DAOs that the app keeps on the device. LocalStore opens the
 * database and forwards follow-state calls to the review DAO. The two SingleOnSubscribe classes
 * wrap those calls so that callers can run them on LocalStore's scheduler and get one result back.
 */
package unnamed

import android.content.Context
import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.Room
import com.belvenex.base.local.AppDatabase
import io.reactivex.Scheduler
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.schedulers.Schedulers

/** Whether this user follows a movie (its comment topic). */
@Entity(tableName = "follow_data")
data class FollowData(@PrimaryKey var movieId: Int = 0, var isFollowing: Boolean = false)

/**
 * Keyed by movieId, so each movie has at most one favorite row.
 */
@Entity(tableName = "favorite")
data class FavoriteEntity(@PrimaryKey var movieId: Int = 0, var title: String? = null, var image: String? = null)

@Entity(tableName = "download")
data class DownloadEntity(@PrimaryKey var path: String = "", var name: String? = null, var addedAt: Long = 0L)

@Entity(tableName = "news_post")
data class NewsPostEntity(@PrimaryKey var id: Int = 0, var title: String? = null, var readAt: Long = 0L)

@Dao
interface FavoriteDao {
    @Query("SELECT * FROM favorite") fun getAll(): List<FavoriteEntity>
    /**
     * REPLACE overwrites any row with the same movieId instead of failing on the duplicate key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE) fun insert(entity: FavoriteEntity)
    @Query("DELETE FROM favorite WHERE movieId = :movieId") fun delete(movieId: Int)
}

@Dao
interface DownloadDao {
    @Query("SELECT * FROM download") fun getAll(): List<DownloadEntity>
    /**
     * A download with a path that is already stored replaces the old row, including its addedAt
     * value.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE) fun insert(entity: DownloadEntity)
    @Query("DELETE FROM download WHERE path = :path") fun delete(path: String)
}

/** The movie follow state (FollowData). */
@Dao
interface ReviewDao {
    /**
     * Returns null when the movie has no stored row; GetFollowDataOnSubscribe turns that null into
     * an error.
     */
    @Query("SELECT * FROM follow_data WHERE movieId = :movieId") fun getFollowData(movieId: Int): FollowData?
    @Insert(onConflict = OnConflictStrategy.REPLACE) fun saveFollowData(followData: FollowData)
    @Query("DELETE FROM follow_data WHERE movieId = :movieId") fun deleteFollowData(movieId: Int)
}

@Dao
interface NewsPostDao {
    @Query("SELECT * FROM news_post") fun getAll(): List<NewsPostEntity>
    @Insert(onConflict = OnConflictStrategy.REPLACE) fun insert(entity: NewsPostEntity)
}

@Dao
interface ReactionDao {
    @Query("SELECT * FROM reaction WHERE reviewPostId = :reviewPostId") fun get(reviewPostId: Int): ReactionEntity?
    @Insert(onConflict = OnConflictStrategy.REPLACE) fun save(entity: ReactionEntity)
}

/** The app's local store: the Room database and the scheduler its reads and writes run on. */
class LocalStore(@JvmField val database: AppDatabase) {
    /**
     * Uses the application context so the database does not hold on to an activity.
     * fallbackToDestructiveMigration drops and rebuilds the tables when the schema version changes
     * and no migration is given, so every stored row is lost in that case.
     */
    constructor(context: Context) : this(
        Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "belvenex.db").fallbackToDestructiveMigration().build()
    )

    /**
     * Schedulers.io() lets these blocking Room calls run off the main thread. Room rejects
     * main-thread queries unless that is explicitly allowed.
     */
    @JvmField val scheduler: Scheduler = Schedulers.io()

    fun getFollowData(movieId: Int): FollowData? = database.reviewDao().getFollowData(movieId)

    fun saveFollowData(followData: FollowData) = database.reviewDao().saveFollowData(followData)

    fun deleteFollowData(movieId: Int) = database.reviewDao().deleteFollowData(movieId)
}

/** The stored follow state of a movie; with none stored the single fails (RxJava emits no null). */
class GetFollowDataOnSubscribe(private val db: LocalStore, private val movieId: Int) : SingleOnSubscribe<Any> {
    override fun subscribe(emitter: SingleEmitter<Any>) {
        val data = db.getFollowData(movieId)
        // For example, movieId 42 with no row makes subscribers get a NoSuchElementException
        // instead of a value.
        if (data != null) emitter.onSuccess(data) else emitter.onError(NoSuchElementException("no follow data for $movieId"))
    }
}

/** mode 0 saves the follow state, any other mode deletes it; emits true when done. */
class FollowDataOnSubscribe(private val db: LocalStore, private val followData: FollowData, private val mode: Int) : SingleOnSubscribe<Any> {
    override fun subscribe(emitter: SingleEmitter<Any>) {
        // Mode 0 writes the whole row, so FollowData(42, false) is stored as a row rather than
        // removed. Only another mode deletes the row.
        if (mode == 0) db.saveFollowData(followData) else db.deleteFollowData(followData.movieId)
        emitter.onSuccess(true)
    }
}
