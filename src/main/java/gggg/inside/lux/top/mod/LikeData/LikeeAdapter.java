/*
 * Shows the mod list in a RecyclerView, with one like_single_item row per LikeSingleItem: an image
 * loaded from the app's assets, a title, a description and a favorite button. Tapping a row writes
 * its fields to the sharedPreferences file and swaps a LikeeDet fragment into the host activity's
 * like_frags_chooser container. Tapping the favorite button flips the item's flag in memory and
 * passes the item to the LikeeFavChangeListener given in the constructor. setLikeeMod replaces the
 * list and redraws every row.
 */
package gggg.inside.lux.top.mod.LikeData;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import gggg.inside.lux.top.mod.LikeFrags.LikeeDet;
import gggg.inside.lux.top.mod.R;

import java.util.List;

public class LikeeAdapter  extends RecyclerView.Adapter<LikeeAdapter.LikeeViewHolder> {

    private Context likeeContext;
    private List<LikeSingleItem> likeeModList;
    private SharedPreferences sharedPreferences;
    /**
     * Both are reassigned on each row tap rather than being set up in a constructor.
     */
    private SharedPreferences.Editor preferencesEditor;
    private static final String SHARED_PREFERENCES = "sharedPreferences";
    private LikeeFavChangeListener favChangeListener;


    /**
     * Leaves the list null, so getItemCount reports 0 until setLikeeMod supplies one.
     */
    public LikeeAdapter(Context likeeContext, LikeeFavChangeListener favChangeListener) {
        this.likeeContext = likeeContext;
        this.favChangeListener = favChangeListener;
    }

    public LikeeAdapter(Context likeeContext, List<LikeSingleItem> likeeModList, LikeeFavChangeListener favChangeListener) {
        this.likeeContext = likeeContext;
        this.likeeModList = likeeModList;
        this.favChangeListener = favChangeListener;
    }

    @NonNull
    @Override
    public LikeeAdapter.LikeeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(likeeContext);
        View view = layoutInflater.inflate(R.layout.like_single_item, parent, false);
        return new LikeeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LikeeAdapter.LikeeViewHolder holder, int position) {

        LikeSingleItem currentLikeeItem = likeeModList.get(position);

        String imageFileName = currentLikeeItem.getImageFileName();
        String modFile = currentLikeeItem.getModFile();
        String title = currentLikeeItem.getTitle();
        String description = currentLikeeItem.getDescription();
        Boolean isFavorite = currentLikeeItem.getFavorite();


        // imageFileName is a path relative to the booth folder under the APK's assets.
        Glide.with(likeeContext)
                .load("file:///android_asset/booth/" + imageFileName)
                .into(holder.likee_image_view);

        holder.itemView.setOnClickListener(view -> {
            // The row's context must be an AppCompatActivity for this cast to succeed.
            AppCompatActivity activity = (AppCompatActivity) view.getContext();

            sharedPreferences = activity.getSharedPreferences(SHARED_PREFERENCES,Context.MODE_PRIVATE);
            preferencesEditor = sharedPreferences.edit();

            preferencesEditor.putString("file", modFile);

            // commit() only schedules the transaction, and the preference values below are stored
            // by apply() once all five keys are put.
            activity.getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                    .replace(R.id.like_frags_chooser, new LikeeDet())
                    .addToBackStack(null).commit();

            preferencesEditor.putString("title", title);
            preferencesEditor.putString("desc", description);
            preferencesEditor.putString("image", imageFileName);
            // This flag is the value captured when the row was bound, and it is unboxed here, so
            // it must not be null.
            preferencesEditor.putBoolean("isFavorite", isFavorite);
            preferencesEditor.apply();

        });

        holder.fav_likee_finger.setOnClickListener(view -> {
            // The item's own flag is read on each tap, and each branch sets the drawables that
            // match the new flag value, the same pairing the binding code below uses.
            if(currentLikeeItem.getFavorite()){
                holder.fav_likee_finger.setImageResource(R.drawable.liked_finger);
                holder.fav_rectangle.setImageResource(R.drawable.rectangle_liked);
                currentLikeeItem.setFavorite(false);
                // The listener receives the item after its flag has already changed.
                favChangeListener.DeleteModFromFav(currentLikeeItem);

            }else if(! (currentLikeeItem.getFavorite())){
                holder.fav_likee_finger.setImageResource(R.drawable.unliked_finger);
                holder.fav_rectangle.setImageResource(R.drawable.rectangle_unliked);
                currentLikeeItem.setFavorite(true);
                favChangeListener.AddModToFav(currentLikeeItem);
            }
        });

        // A favorite item shows unliked_finger and rectangle_unliked, and any other item shows
        // liked_finger and rectangle_liked; one branch sets them on every bind because recycled
        // holders keep their old images.
        if(currentLikeeItem.getFavorite()){

            holder.fav_likee_finger.setImageResource(R.drawable.unliked_finger);
            holder.fav_rectangle.setImageResource(R.drawable.rectangle_unliked);

        }else if(!(currentLikeeItem.getFavorite())){

            holder.fav_likee_finger.setImageResource(R.drawable.liked_finger);
            holder.fav_rectangle.setImageResource(R.drawable.rectangle_liked);

        }

        holder.likee_mod_title.setText(title);
        holder.likee_mod_description.setText(description);
    }

    @Override
    public int getItemCount() {
        if(likeeModList !=null){
            return likeeModList.size();
        }else{
            return 0;
        }
    }

    public void setLikeeMod(List<LikeSingleItem> likeMods) {
        // The given list is stored as is, and every row is rebound.
        this.likeeModList = likeMods;
        notifyDataSetChanged();
    }

    public static class LikeeViewHolder extends RecyclerView.ViewHolder {

        private ImageView fav_rectangle;
        private ImageView fav_likee_finger;
        private ImageView likee_image_view;
        private TextView likee_mod_title;
        private TextView likee_mod_description;


        /**
         * Looks up the five views once per inflated row, so binding does not search the view tree
         * again.
         */
        public LikeeViewHolder(@NonNull View itemView) {
            super(itemView);

            fav_rectangle = itemView.findViewById(R.id.fav_detail_rectangle);
            fav_likee_finger = itemView.findViewById(R.id.fav_detail_likee_finger);
            likee_image_view = itemView.findViewById(R.id.likee_image_view);
            likee_mod_title = itemView.findViewById(R.id.likee_detail_mod_title);
            likee_mod_description = itemView.findViewById(R.id.likee_detail_mod_description);

        }
    }

    /**
     * Receives favorite changes from each row's button: AddModToFav follows a switch to favorite,
     * and DeleteModFromFav follows a switch away from it.
     */
    public interface LikeeFavChangeListener{
        void AddModToFav(LikeSingleItem likeSingleItem);
        void DeleteModFromFav(LikeSingleItem likeSingleItem);
    }
}
