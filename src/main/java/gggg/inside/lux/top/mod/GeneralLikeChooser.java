package gggg.inside.lux.top.mod;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gggg.inside.lux.top.mod.LikeData.LikeSingleItem;
import gggg.inside.lux.top.mod.LikeData.LikeeAdapter;
import gggg.inside.lux.top.mod.LikeData.LikeeDAO;
import gggg.inside.lux.top.mod.LikeData.LikeeDatabase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists the mods of the catalogue (res/values/arrays.xml) with their favourite state from
 * LikeeDatabase, and keeps the favourites that the rows and LikeeDet change.
 */
public class GeneralLikeChooser extends AppCompatActivity implements LikeeAdapter.LikeeFavChangeListener {

    private LikeeDatabase likeeDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_like_chooser);

        likeeDatabase = LikeeDatabase.getLikeeDatabase(this);

        String[] files = getResources().getStringArray(R.array.mod_files);
        String[] images = getResources().getStringArray(R.array.mod_images);
        String[] titles = getResources().getStringArray(R.array.mod_titles);
        String[] descriptions = getResources().getStringArray(R.array.mod_descriptions);
        List<LikeSingleItem> likeeMods = new ArrayList<>();
        for (int i = 0; i < files.length; i++) {
            likeeMods.add(new LikeSingleItem(images[i], files[i], titles[i], descriptions[i], false));
        }

        RecyclerView likeeRecycler = findViewById(R.id.likee_recycler);
        likeeRecycler.setLayoutManager(new LinearLayoutManager(this));
        LikeeAdapter likeeAdapter = new LikeeAdapter(this, this);
        likeeRecycler.setAdapter(likeeAdapter);

        // Runs on start and after every write to LikeeMods: a mod is a favourite while it is stored.
        likeeDatabase.likeeDAO().getAllMods().observe(this, favorites -> {
            Set<String> favoriteFiles = new HashSet<>();
            for (LikeSingleItem favorite : favorites) {
                favoriteFiles.add(favorite.getModFile());
            }
            for (LikeSingleItem likeeMod : likeeMods) {
                likeeMod.setFavorite(favoriteFiles.contains(likeeMod.getModFile()));
            }
            likeeAdapter.setLikeeMod(likeeMods);
        });
    }

    // Room refuses DAO calls on the main thread, so writes go to its transaction executor.
    @Override
    public void AddModToFav(LikeSingleItem likeSingleItem) {
        LikeeDAO likeeDAO = likeeDatabase.likeeDAO();
        likeeDatabase.getTransactionExecutor().execute(() -> likeeDAO.insert(likeSingleItem));
    }

    @Override
    public void DeleteModFromFav(LikeSingleItem likeSingleItem) {
        LikeeDAO likeeDAO = likeeDatabase.likeeDAO();
        likeeDatabase.getTransactionExecutor().execute(() -> likeeDAO.delete(likeSingleItem));
    }
}
