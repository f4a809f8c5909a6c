/*
 * Shows one mod's picture, title and description from values kept in shared preferences, and keeps
 * the finger and rectangle icons in step with the favourites store. The stored "isFavorite" flag
 * gives the first drawing, and after that the LiveData query for the mod's file redraws the icons
 * whenever the table changes. showFavorite records the drawn state in isFavorite, and the click
 * handler reads that field to choose between delete and insert. The hosting activity must
 * implement the adapter's listener, or the cast in the click handler throws.
 */
package gggg.inside.lux.top.mod.LikeFrags;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import gggg.inside.lux.top.mod.LikeData.LikeSingleItem;
import gggg.inside.lux.top.mod.LikeData.LikeeAdapter;
import gggg.inside.lux.top.mod.LikeData.LikeeDatabase;
import gggg.inside.lux.top.mod.R;

/**
 * Detail of the mod that LikeeAdapter wrote to the "sharedPreferences" file. Its favourite state
 * follows LikeeDatabase; a tap on the finger icon hands the change to the activity, which is the
 * adapter's LikeeFavChangeListener.
 */
public class LikeeDet extends Fragment {

    private static final String SHARED_PREFERENCES = "sharedPreferences";
    /**
     * Holds the state that showFavorite last drew, so a tap acts on what the user sees, not on a
     * pending write.
     */
    private boolean isFavorite;

    public LikeeDet() {
        super(R.layout.likee_det);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        // A missing key reads as null, so the text views show nothing and the image path ends in
        // "null".
        String modFile = sharedPreferences.getString("file", null);
        String title = sharedPreferences.getString("title", null);
        String description = sharedPreferences.getString("desc", null);
        String imageFileName = sharedPreferences.getString("image", null);

        ImageView likee_image_view = view.findViewById(R.id.likee_image_view);
        ImageView fav_rectangle = view.findViewById(R.id.fav_detail_rectangle);
        ImageView fav_likee_finger = view.findViewById(R.id.fav_detail_likee_finger);
        TextView likee_mod_title = view.findViewById(R.id.likee_detail_mod_title);
        TextView likee_mod_description = view.findViewById(R.id.likee_detail_mod_description);

        Glide.with(this)
                .load("file:///android_asset/booth/" + imageFileName)
                .into(likee_image_view);
        likee_mod_title.setText(title);
        likee_mod_description.setText(description);

        // The same icons as LikeeAdapter: a favourite shows the unliked finger and rectangle.
        showFavorite(sharedPreferences.getBoolean("isFavorite", false), fav_likee_finger, fav_rectangle);
        // Any row with this file means the mod is a favourite, and an empty list means it is not.
        // Observing with the view's lifecycle stops the updates once the view is destroyed.
        LikeeDatabase.getLikeeDatabase(requireContext()).likeeDAO().getDetailLikeeMod(modFile)
                .observe(getViewLifecycleOwner(), likeeMods -> showFavorite(!likeeMods.isEmpty(), fav_likee_finger, fav_rectangle));

        fav_likee_finger.setOnClickListener(v -> {
            LikeeAdapter.LikeeFavChangeListener listener = (LikeeAdapter.LikeeFavChangeListener) requireActivity();
            // The item carries the state after the tap: with isFavorite false, the row is inserted
            // with favourite true. The icons change only when the observer sees the write, not in
            // this handler.
            LikeSingleItem likeSingleItem = new LikeSingleItem(imageFileName, modFile, title, description, !isFavorite);
            if (isFavorite) {
                listener.DeleteModFromFav(likeSingleItem);
            } else {
                listener.AddModToFav(likeSingleItem);
            }
        });
    }

    /**
     * Sets the field and both icons together, so the click handler and the screen never disagree.
     */
    private void showFavorite(boolean favorite, ImageView fav_likee_finger, ImageView fav_rectangle) {
        isFavorite = favorite;
        fav_likee_finger.setImageResource(favorite ? R.drawable.unliked_finger : R.drawable.liked_finger);
        fav_rectangle.setImageResource(favorite ? R.drawable.rectangle_unliked : R.drawable.rectangle_liked);
    }
}
