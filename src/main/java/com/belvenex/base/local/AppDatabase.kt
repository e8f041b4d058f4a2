/*
 * Declares the Room database holding five entity tables at schema version 4; Room supplies the
 * implementation of each abstract DAO accessor, and callers reach the tables through these
 * accessors.
 */
package com.belvenex.base.local

import androidx.room.Database
import androidx.room.RoomDatabase

import unnamed.DownloadDao
import unnamed.DownloadEntity
import unnamed.FavoriteDao
import unnamed.FavoriteEntity
import unnamed.FollowData
import unnamed.NewsPostDao
import unnamed.NewsPostEntity
import unnamed.ReactionDao
import unnamed.ReactionEntity
import unnamed.ReviewDao

/**
 * Any change to a listed entity's columns needs this version raised so Room sees the new schema.
 */
@Database(entities = [FavoriteEntity::class, DownloadEntity::class, ReactionEntity::class, FollowData::class, NewsPostEntity::class], version = 4)
abstract class AppDatabase : RoomDatabase() {
    abstract fun favoriteDao(): FavoriteDao
    abstract fun downloadDao(): DownloadDao
    abstract fun reviewDao(): ReviewDao
    abstract fun newsPostDao(): NewsPostDao
    abstract fun reactionDao(): ReactionDao
}
