/*
 * Drives MainActivity under Robolectric with real touch events on the picture and the grid. It
 * advances the main looper's clock so that fades, speech and delayed runnables finish, then checks
 * pictures, words, score text, window flags and ad calls. The activity is built either only
 * created, with the cover still up, or fully set up. The other helpers synthesise taps, flings,
 * long presses and tile touches, and read package-visible fields such as tileFaces, tts and
 * player.
 */
package dyza.education.belajarmembaca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * FACES[f] is the drawable for face f, with index 0 being the back, t_0.
     */
    private static final int[] FACES = {R.drawable.t_0, R.drawable.t_1, R.drawable.t_2, R.drawable.t_3};

    private MainActivity activity;

    // Made visible, the activity runs the cover's fade to its end and deals the first round.
    private void start() {
        this.activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // Only created: the cover is still up.
    private void create() {
        this.activity = Robolectric.buildActivity(MainActivity.class).create().get();
    }

    // Starts the app with speech usable or not, as the text-to-speech host reports its start-up.
    private void startWithSpeech(boolean usEnglish) {
        if(usEnglish) {
            ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        }
        start();
        // Calls the activity's own init listener with SUCCESS, so ttsState depends only on whether
        // US English was made available above.
        shadowOf(this.activity.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(usEnglish ? 1 : 0, this.activity.ttsState);
    }

    private void idle(long millis) {
        // Advances the paused main looper's clock, running the animations and posted runnables
        // that fall due within millis.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String text(int id) {
        return ((TextView)this.activity.findViewById(id)).getText().toString();
    }

    private int drawable(int id) {
        return shadowOf(((ImageView)this.activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private boolean screenKeptOn() {
        // 128 is the value of WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, the flag that
        // advanceSoundIndex adds.
        return (this.activity.getWindow().getAttributes().flags & 128) != 0;
    }

    private void touch(View view, int action, float x, long downTime, long offset) {
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + offset, action, x, 50, 0));
    }

    // A touch on the picture from fromX to toX: a tap when they are equal, else a fling.
    private void swipe(float fromX, float toX) {
        View picture = this.activity.findViewById(R.id.picture);
        long now = SystemClock.uptimeMillis();
        // Sends down, a midway move and up within 20 ms. Going from 300 to 100 covers 200 pixels
        // in that time and counts as a fling, while equal ends give a tap.
        touch(picture, MotionEvent.ACTION_DOWN, fromX, now, 0);
        touch(picture, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, now, 10);
        touch(picture, MotionEvent.ACTION_UP, toX, now, 20);
    }

    private void longPress() {
        View picture = this.activity.findViewById(R.id.picture);
        long now = SystemClock.uptimeMillis();
        touch(picture, MotionEvent.ACTION_DOWN, 50, now, 0);
        // Idling 600 ms while the finger is held lets the looper run the long-press callback
        // before the up event.
        idle(600);
        touch(picture, MotionEvent.ACTION_UP, 50, now, 600);
    }

    private void touchGrid(float x, float y) {
        View grid = this.activity.findViewById(R.id.grid);
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    private void touchTile(int i) {
        View tile = this.activity.findViewById(MainActivity.gridButtonIds[i]);
        // One pixel inside the tile's top-left corner falls within onGridTouch's half-open bounds.
        touchGrid(tile.getLeft() + 1, tile.getTop() + 1);
    }

    private int tileWith(int face, int except) {
        // Returns the first tile other than except that shows face. The loop has no bound, so
        // callers must pass a face present at another index. With faces {2,1,3,1,2,3}, tileWith(1,
        // -1) is 1 and tileWith(1, 1) is 3.
        for(int i = 0; ; i++) {
            if((i != except) && (this.activity.tileFaces[i] == face)) {
                return i;
            }
        }
    }

    private void assertTilesDown() {
        for(int id : MainActivity.gridButtonIds) {
            assertEquals(R.drawable.t_0, drawable(id));
        }
    }

    @Test
    public void startsOnLevelOneAndDealsAfterTheCover() {
        create();
        assertEquals(R.drawable.l_1, drawable(R.id.picture));
        assertEquals("bola", text(R.id.word));
        assertEquals("Belajar Membaca", text(R.id.cover));
        assertEquals(View.VISIBLE, this.activity.findViewById(R.id.cover).getVisibility());
        // 1000 ms covers the 500 ms fade; after it the cover is gone and a round has been dealt.
        idle(1000);
        assertEquals(View.GONE, this.activity.findViewById(R.id.cover).getVisibility());
        assertTilesDown();
        assertEquals("Cocok: 0, Salah: 0", text(R.id.score));
    }

    @Test
    public void tapReadsTheLevelBySpeech() {
        startWithSpeech(true);
        swipe(50, 50);
        assertEquals("bo", text(R.id.word));
        assertTrue(screenKeptOn());
        idle(100);
        assertEquals(Arrays.asList("bo", "la", "bola"), shadowOf(this.activity.tts).getSpokenTextList());
        assertEquals("bola", text(R.id.word));
        assertFalse(screenKeptOn());
    }

    @Test
    public void withoutUsEnglishRecordedSoundsAreReadAndATapStopsTheMovingOn() {
        startWithSpeech(false);
        // Each recorded sound lasts 1000 ms. The long press starts reading on through the levels,
        // but the later tap clears levelChanging, so reading stops after level 1 and the picture
        // stays l_1.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        longPress();
        assertEquals(R.raw.bo, shadowOf(this.activity.player).getSourceResId());
        swipe(50, 50);
        idle(1000);
        assertEquals("la", text(R.id.word));
        assertEquals(R.raw.la, shadowOf(this.activity.player).getSourceResId());
        assertTrue(screenKeptOn());
        idle(5000);
        assertNull(this.activity.player);
        assertEquals(R.drawable.l_1, drawable(R.id.picture));
        assertEquals("bola", text(R.id.word));
        assertFalse(screenKeptOn());
        assertNull(shadowOf(this.activity.tts).getLastSpokenText());
    }

    @Test
    public void longPressReadsEveryLevel() {
        startWithSpeech(true);
        longPress();
        // A long press reads levels 1 to 3 in turn and ends on l_3.
        assertEquals(Arrays.asList("bo", "la", "bola", "bu", "ku", "buku", "ku", "da", "kuda"),
                shadowOf(this.activity.tts).getSpokenTextList());
        assertEquals(R.drawable.l_3, drawable(R.id.picture));
        assertEquals("kuda", text(R.id.word));
        assertFalse(screenKeptOn());
    }

    @Test
    public void flingsChangeLevelWithinBounds() {
        startWithSpeech(true);
        // A rightward fling on level 1 would lead to level 0, which has no picture, so nothing
        // changes.
        swipe(100, 300);
        assertEquals("bola", text(R.id.word));
        swipe(300, 100);
        assertEquals(R.drawable.l_2, drawable(R.id.picture));
        assertEquals("buku", text(R.id.word));
        // A 50-pixel move leaves the level unchanged. The tap then starts reading, and the fling
        // during reading is ignored.
        swipe(300, 250);
        swipe(50, 50);
        swipe(300, 100);
        assertEquals(R.drawable.l_2, drawable(R.id.picture));
        // After 100 ms the reading has ended, so two flings reach level 3 and the rightward one
        // returns to level 2.
        idle(100);
        swipe(300, 100);
        swipe(300, 100);
        assertEquals("kuda", text(R.id.word));
        swipe(100, 300);
        assertEquals("buku", text(R.id.word));
    }

    @Test
    public void differentFacesTurnBackAndCountAMiss() {
        start();
        // tileFaces[0] % 3 + 1 always gives a different face: 1 gives 2, 2 gives 3, and 3 gives 1.
        // third is the other tile showing other's face.
        int other = tileWith(this.activity.tileFaces[0] % 3 + 1, 0);
        int third = tileWith(this.activity.tileFaces[other], other);
        touchTile(0);
        touchTile(other);
        assertEquals(FACES[this.activity.tileFaces[0]], drawable(MainActivity.gridButtonIds[0]));
        assertEquals(FACES[this.activity.tileFaces[other]], drawable(MainActivity.gridButtonIds[other]));
        // Input is locked after the mismatch, so this touch leaves the tile down. The 1100 ms idle
        // passes the 1000 ms delay, after which the pair turns back and the miss is counted.
        touchTile(third);
        assertEquals(R.drawable.t_0, drawable(MainActivity.gridButtonIds[third]));
        idle(1100);
        assertTilesDown();
        assertEquals("Cocok: 0, Salah: 1", text(R.id.score));
    }

    @Test
    public void matchingEveryPairEndsTheRoundAndDealsAnew() {
        start();
        touchGrid(1, 1);
        assertTilesDown();
        // Touching tile 0 again while it waits as the first pick is ignored, and so is touching it
        // once it is matched.
        touchTile(0);
        touchTile(0);
        assertEquals("Cocok: 0, Salah: 0", text(R.id.score));
        touchTile(tileWith(this.activity.tileFaces[0], 0));
        touchTile(0);
        for(int face = 1; face <= 3; face++) {
            if(face != this.activity.tileFaces[0]) {
                touchTile(tileWith(face, -1));
                // tileWith(face, -1) is the first tile with that face; excluding it finds its
                // partner.
                touchTile(tileWith(face, tileWith(face, -1)));
            }
        }
        assertEquals("Cocok: 3, Salah: 0", text(R.id.score));
        // After the third match the praise fades in. A touch then fades it out, and a new round is
        // dealt with the score back at zero.
        idle(1000);
        View praise = this.activity.findViewById(R.id.praise);
        assertEquals(View.VISIBLE, praise.getVisibility());
        touchGrid(1, 1);
        idle(1000);
        assertEquals(View.GONE, praise.getVisibility());
        assertTilesDown();
        assertEquals("Cocok: 0, Salah: 0", text(R.id.score));
    }

    @Test
    public void bannerShowsOnceTheCoverHasFaded() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        View banner = controller.get().findViewById(R.id.banner);
        // The banner loaded during onCreate, yet it stays hidden until the cover's fade ends.
        assertEquals(View.GONE, banner.getVisibility());
        controller.start().resume().visible();
        idle(1000);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void dealingShowsTheLoadedInterstitialAndLoadsTheNext() {
        create();
        // onCreate has already loaded the stub interstitial. The recording replacement is loaded
        // here; the end of the cover then deals a round that shows it, and closing it loads the
        // next one.
        assertTrue(this.activity.interstitial.isLoaded());
        List<String> calls = new ArrayList<>();
        this.activity.interstitial = new InterstitialAd() {
            @Override
            public void loadAd() {
                calls.add("load");
                super.loadAd();
            }

            @Override
            public void show() {
                calls.add("show");
                super.show();
            }
        };
        this.activity.interstitial.setAdListener(new AdEventCallback(this.activity));
        this.activity.loadInterstitialAd();
        idle(1000);
        assertEquals(Arrays.asList("load", "show", "load"), calls);
    }
}
