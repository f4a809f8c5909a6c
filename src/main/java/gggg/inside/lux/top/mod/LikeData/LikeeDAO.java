/*
 * Declares the Room access for LikeeMods: insert or replace by file key, delete by key, two
 * LiveData reads and one blocking read of all rows.
 */
package gggg.inside.lux.top.mod.LikeData;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface LikeeDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LikeSingleItem likeSingleItem);

    @Delete
    int delete(LikeSingleItem likeSingleItem);

    @Query("SELECT * FROM likeeMods")
    LiveData<List<LikeSingleItem>> getAllMods();

    /**
     * LIKE treats % and _ in modFile as wildcards.
     */
    @Query("SELECT * FROM likeeMods WHERE file LIKE :modFile")
    LiveData<List<LikeSingleItem>> getDetailLikeeMod(String modFile);

    @Query("SELECT * FROM likeeMods")
    List<LikeSingleItem> asyncGetAllMods();

}
