/*
 * Describes one row of the Room table LikeeMods, keyed by the mod file name, with an image name,
 * title, description and a nullable favorite flag. Room fills rows through the empty constructor
 * and the setters, while app code uses the five-argument constructor that Room is told to ignore.
 */
package gggg.inside.lux.top.mod.LikeData;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "LikeeMods")
public class LikeSingleItem {

    /**
     * As the primary key, a second item with the same file replaces the stored row under the DAO's
     * REPLACE insert.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "file")
    private String modFile;

    @ColumnInfo(name = "booth")
    private String imageFileName;

    @ColumnInfo(name = "title_name")
    private String title;

    @ColumnInfo(name = "description")
    private String description;

    /**
     * Boxed so that a NULL column reads back as null rather than false.
     */
    @ColumnInfo(name = "is_favorite")
    private Boolean isFavorite;

    public LikeSingleItem() {
    }

    /**
     * The image name comes before the file key in this argument order.
     */
    @Ignore
    public LikeSingleItem(String imageFileName, String modFile, String title, String description, Boolean isFavorite) {
        this.imageFileName = imageFileName;
        this.modFile = modFile;
        this.title = title;
        this.description = description;
        this.isFavorite = isFavorite;
    }

    public String getImageFileName() {
        return imageFileName;
    }

    public void setImageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    public String getModFile() {
        return modFile;
    }

    public void setModFile(String modFile) {
        this.modFile = modFile;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getFavorite() {
        return isFavorite;
    }

    public void setFavorite(Boolean favorite) {
        isFavorite = favorite;
    }
}
