/*
 * Shows one picture and word per level and reads the word aloud, syllable by syllable and then
 * whole, beside a six-tile grid where three pairs of faces are matched. Speech is used when
 * ttsState is 1, and raw sound resources otherwise. stateFlags marks the cover, the praise overlay
 * and reading. animFlags marks running fades, and together with inputLocked it makes onGridTouch
 * ignore touches. finishQuizStep ends a level's reading and deals a new round once stateFlags is
 * zero; dealRound also shows a loaded interstitial.
 */
package dyza.education.belajarmembaca;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MainActivity extends Activity {
    static int[] gridButtonIds = {R.id.tile0, R.id.tile1, R.id.tile2, R.id.tile3, R.id.tile4, R.id.tile5};

    // 1 the cover, 2 the praise overlay, 8 reading in progress.
    int stateFlags;
    // Bit 0 while the cover fades, bit 1 while the praise overlay animates.
    int animFlags;
    int pendingFlip = -1;
    /**
     * Nonzero while a mismatched pair waits to turn back. turnUp stores the second tile's index
     * plus one, so a mismatch on tile 0 still locks input.
     */
    int inputLocked;
    /**
     * 1 while a long press keeps reading on through later levels.
     */
    int levelChanging;
    int ttsState;
    TextToSpeech tts;
    MediaPlayer player;
    InterstitialAd interstitial;
    // The face (1..3) under each tile, and which tiles are matched.
    final int[] tileFaces = new int[6];
    private final boolean[] matched = new boolean[6];
    private int level;
    /**
     * Holds the syllables followed by the whole word; soundIndex is the last one started, or -1
     * before reading.
     */
    private String[] sounds;
    private int soundIndex;
    /**
     * dealRound resets matches but not misses, so misses add up across rounds.
     */
    private int matches;
    private int misses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        this.tts = new TextToSpeech(this, new TtsInitListener(this));
        findViewById(R.id.picture).setOnTouchListener(new SwipeGestureHandler(this, this));
        findViewById(R.id.grid).setOnTouchListener(new TouchUpListener(this));
        AdView banner = findViewById(R.id.banner);
        banner.setAdListener(new AdDismissCallback(this));
        // The listener is set first because a load may be reported during loadAd itself.
        banner.loadAd();
        this.interstitial = new InterstitialAd();
        this.interstitial.setAdListener(new AdEventCallback(this));
        loadInterstitialAd();
        // level starts at 0, so a step of 1 shows l_1.
        navigateLevel(1);
        this.stateFlags |= 1;
        this.animFlags |= 1;
        View cover = findViewById(R.id.cover);
        fade(cover, 1.0f, new FadeAnimationListener(this, 0.0f, cover, 1));
    }

    /**
     * Animates alpha from `from` to 1 - from over 500 ms, so 1.0 fades a view out and 0.0 fades it
     * in.
     */
    private void fade(View view, float from, Animation.AnimationListener listener) {
        Animation animation = new AlphaAnimation(from, 1.0f - from);
        animation.setDuration(500);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    /**
     * Returns 0 when no drawable has that name; callers use that 0 to find the ends of the level
     * range.
     */
    static int drawableId(MainActivity activity, String name) {
        return activity.getResources().getIdentifier(name, "drawable", activity.getPackageName());
    }

    /**
     * Moves only if picture l_(level+step) exists, so stepping below 1 or past the last picture
     * does nothing. For example, a word "bo-la" gives sounds {"bo", "la", "bola"} and shows
     * "bola".
     */
    void navigateLevel(int step) {
        int id = drawableId(this, "l_" + (this.level + step));
        if(id != 0) {
            this.level += step;
            ((ImageView)findViewById(R.id.picture)).setImageResource(id);
            String word = getResources().getStringArray(R.array.words)[this.level - 1];
            String[] syllables = word.split("-");
            // The syllables are read first, then the whole word.
            this.sounds = Arrays.copyOf(syllables, syllables.length + 1);
            this.sounds[syllables.length] = word.replace("-", "");
            this.soundIndex = -1;
            showWord(this.sounds[syllables.length]);
        }
    }

    private void showWord(String text) {
        ((TextView)findViewById(R.id.word)).setText(text);
    }

    int nextLevelDrawableId() {
        return drawableId(this, "l_" + (this.level + 1));
    }

    /**
     * Each call starts sounds[++soundIndex] and returns 1, or returns 0 once all have been read;
     * from -1 the first call plays sounds[0]. On the recorded path the raw resource must have the
     * sound's exact name.
     */
    int advanceSoundIndex() {
        if(++this.soundIndex >= this.sounds.length) {
            return 0;
        }
        String sound = this.sounds[this.soundIndex];
        showWord(sound);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if(this.ttsState == 1) {
            this.tts.speak(sound, TextToSpeech.QUEUE_FLUSH, null, sound);
        } else {
            this.player = MediaPlayer.create(this, getResources().getIdentifier(sound, "raw", getPackageName()));
            this.player.setOnCompletionListener(new MediaCompletionListener(this));
            this.player.start();
        }
        return 1;
    }

    /**
     * The null check makes repeated calls harmless.
     */
    static void releasePlayer(MainActivity activity) {
        if(activity.player != null) {
            activity.player.release();
            activity.player = null;
        }
    }

    /**
     * If a long press is active and a newly entered level has not been read yet, reading goes on.
     * Otherwise the word is shown whole again, reading ends and, with no cover or praise flag
     * left, a new round is dealt.
     */
    void finishQuizStep() {
        // navigateLevel resets the sound index, so a level that was just moved to is still unread.
        if((this.levelChanging > 0) && (this.soundIndex < 0)) {
            advanceSoundIndex();
            return;
        }
        this.levelChanging = 0;
        this.soundIndex = -1;
        showWord(this.sounds[this.sounds.length - 1]);
        this.stateFlags &= ~8;
        if(this.stateFlags == 0) {
            dealRound(this);
        }
    }

    /**
     * gesture 0 is a tap, 16 is a long press, and a value with 4 set is a fling. Taps and long
     * presses start reading only when none is running, and a long press also sets levelChanging;
     * flings are ignored while reading.
     */
    static void onPictureGesture(MainActivity activity, int gesture) {
        if((activity.stateFlags & 8) != 0) {
            // A tap while reading lets the current level finish, then stops.
            if(gesture == 0) {
                activity.levelChanging = 0;
            }
        } else if((gesture == 0) || (gesture == 16)) {
            activity.levelChanging = (gesture == 16) ? 1 : 0;
            activity.stateFlags |= 8;
            activity.advanceSoundIndex();
        } else if((gesture & 4) != 0) {
            // A rightward fling (bit 1) goes back a level.
            activity.navigateLevel(((gesture & 1) != 0) ? -1 : 1);
        }
    }

    /**
     * x and y are grid coordinates, like the tiles' bounds inside the grid. The bounds are
     * half-open, so a shared edge belongs to only one tile.
     */
    static void onGridTouch(MainActivity activity, int x, int y) {
        if((activity.animFlags != 0) || (activity.inputLocked != 0)) {
            return;
        }
        // While praise is showing, a touch only fades it out.
        if((activity.stateFlags & 2) != 0) {
            View praise = activity.findViewById(R.id.praise);
            activity.animFlags |= 2;
            activity.fade(praise, 1.0f, new VisibilityAnimationListener(activity, 0, 2, praise));
            return;
        }
        for(int i = 0; i < gridButtonIds.length; i++) {
            ImageView tile = activity.findViewById(gridButtonIds[i]);
            if((x >= tile.getLeft()) && (x < tile.getRight()) && (y >= tile.getTop()) && (y < tile.getBottom())) {
                if(!activity.matched[i] && (i != activity.pendingFlip)) {
                    tile.setImageResource(drawableId(activity, "t_" + activity.tileFaces[i]));
                    activity.turnUp(i);
                }
                return;
            }
        }
    }

    /**
     * A second tile with a different face locks input and posts ImageSwapRunnable to run 1000 ms
     * later; an equal face matches both tiles. Three matches use all six tiles, so the praise
     * overlay then fades in.
     */
    private void turnUp(int i) {
        if(this.pendingFlip < 0) {
            this.pendingFlip = i;
        } else if(this.tileFaces[i] != this.tileFaces[this.pendingFlip]) {
            this.inputLocked = i + 1;
            findViewById(R.id.grid).postDelayed(new ImageSwapRunnable(this), 1000);
        } else {
            this.matched[i] = true;
            this.matched[this.pendingFlip] = true;
            clearFirstPick(this);
            this.matches++;
            updateScoreText();
            if(this.matches == 3) {
                View praise = findViewById(R.id.praise);
                praise.setVisibility(View.VISIBLE);
                this.stateFlags |= 2;
                this.animFlags |= 2;
                fade(praise, 0.0f, new VisibilityAnimationListener(this, 1, 2, praise));
            }
        }
    }

    static void clearFirstPick(MainActivity activity) {
        activity.pendingFlip = -1;
    }

    static void unlockInput(MainActivity activity) {
        activity.inputLocked = 0;
    }

    static void countMiss(MainActivity activity) {
        activity.misses++;
    }

    void updateScoreText() {
        ((TextView)findViewById(R.id.score)).setText(getString(R.string.score, this.matches, this.misses));
    }

    /**
     * Shuffles two each of faces 1 to 3 over the tiles, turns every tile to the back t_0, and
     * clears the pick, the lock and the match count. Arrays.asList is fixed-size but still allows
     * the in-place reorder that shuffle needs.
     */
    static void dealRound(MainActivity activity) {
        List<Integer> faces = Arrays.asList(1, 1, 2, 2, 3, 3);
        Collections.shuffle(faces);
        int back = drawableId(activity, "t_0");
        for(int i = 0; i < gridButtonIds.length; i++) {
            activity.tileFaces[i] = faces.get(i);
            activity.matched[i] = false;
            ((ImageView)activity.findViewById(gridButtonIds[i])).setImageResource(back);
        }
        clearFirstPick(activity);
        unlockInput(activity);
        activity.matches = 0;
        activity.updateScoreText();
        if(activity.interstitial.isLoaded()) {
            activity.interstitial.show();
        }
    }

    static void onBannerLoaded(MainActivity activity) {
        activity.findViewById(R.id.banner).post(new CallbackRunnable(activity));
    }

    /**
     * The banner appears only when no fade is running; otherwise a CallbackRunnable is posted 500
     * ms later.
     */
    void maybeShowBanner() {
        View banner = findViewById(R.id.banner);
        if(this.animFlags == 0) {
            banner.setVisibility(View.VISIBLE);
        } else {
            banner.postDelayed(new CallbackRunnable(this), 500);
        }
    }

    void loadInterstitialAd() {
        this.interstitial.loadAd();
    }
}
