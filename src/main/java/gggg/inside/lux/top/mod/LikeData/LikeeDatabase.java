/*
 * Room database with one table for LikeSingleItem at schema version 1, exposed as a single shared
 * instance stored under the name likee_database.
 */
package gggg.inside.lux.top.mod.LikeData;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {LikeSingleItem.class}, version = 1, exportSchema = false)
public abstract class LikeeDatabase extends RoomDatabase {

    public abstract LikeeDAO likeeDAO();
    private static LikeeDatabase likeeDatabase;

    //singleton -> cant instantiate multiple instances of the database class
    public static LikeeDatabase getLikeeDatabase(final Context context) {
        // The outer check skips the lock once the database is built; the inner check stops two
        // threads that both saw null from building two databases.
        if (likeeDatabase == null) {
            synchronized (LikeeDatabase.class) {
                if (likeeDatabase == null) {
                        likeeDatabase = Room.databaseBuilder(context.getApplicationContext(),
                                LikeeDatabase.class, "likee_database")
                                .build();
                    }
                }
            }
        return likeeDatabase;
        }
}
