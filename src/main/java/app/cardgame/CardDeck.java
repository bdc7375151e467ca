/*
 * Base activity for every level screen: a subclass's onCreate calls openBoard with its
 * orientation, level name and grid size. openBoard inflates one two-sided ViewAnimator per cell
 * and hands the views to a new CardBoard, with this activity as its GameListener. When the board
 * calls onGameFinished, the result goes to the records screen and this screen closes. onDestroy
 * then has the board let go of its views and images.
 */
package app.cardgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import com.gallabex.christmas.R;
import com.gallabex.christmas.RecordsMatchupActivity;

/**
 * Base of the game screens: builds a board of the screen's size, opens the records screen when the
 * last pair is matched and releases the board when the screen closes.
 */
public class CardDeck extends Activity implements GameListener {
    public CardBoard board;

    @Override
    public void onGameFinished(CardBoard board) {
        Intent intent = new Intent();
        intent.setClass(getBaseContext(), RecordsMatchupActivity.class);
        intent.putExtra("DIFICULTAD", board.mode);
        // This is the cell count, not the card count: the easy 3-by-5 board sends 15 although only
        // 14 cards are dealt.
        intent.putExtra("LOGOS", board.rows * board.columns);
        intent.putExtra("TRIES", board.moves);
        // Elapsed milliseconds since the board's startTime.
        intent.putExtra("TIEMPO", System.currentTimeMillis() - board.startTime);
        startActivity(intent);
        // Finishing keeps the played-out board off the back stack.
        finish();
    }

    /**
     * Stand-in for the ad banner: the ad service is not rebuilt, so the slot is only shown or
     * hidden.
     */
    public void loadAdBanner(String adUnitId, boolean show, LinearLayout slot) {
        slot.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Lays out a board of columns x rows cards for the level named by mode, with the sound and theme
     * that the menu passed as "SONIDO" and "tema".
     */
    public void openBoard(int orientation, String mode, int columns, int rows) {
        setRequestedOrientation(orientation);
        // Window features must be requested before setContentView, which is why these calls come
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.matchup_board);

        // These defaults apply when the screen starts without extras: sound on and theme 0. A
        // missing "tema" also reads as 0.
        boolean soundEnabled = true;
        int theme = 0;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            soundEnabled = extras.getBoolean("SONIDO", true);
            theme = extras.getInt("tema");
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        LinearLayout grid = (LinearLayout) findViewById(R.id.layoutJuegoMatchup);
        ImageView[][] fronts = new ImageView[rows][columns];
        ImageView[][] backs = new ImageView[rows][columns];
        ViewAnimator[][] cards = new ViewAnimator[rows][columns];
        for (int row = 0; row < rows; row++) {
            LinearLayout line = new LinearLayout(this);
            // A height of 0 with weight 1 gives every row an equal share of the grid's height.
            grid.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
            for (int column = 0; column < columns; column++) {
                // The card is inflated without attaching, then added, so it takes the row's layout
                // params.
                ViewAnimator card = (ViewAnimator) getLayoutInflater().inflate(R.layout.matchup_card, line, false);
                line.addView(card);
                cards[row][column] = card;
                // Child 0 goes to fronts and child 1 to backs; showNext moves the card between
                // them.
                fronts[row][column] = (ImageView) card.getChildAt(0);
                backs[row][column] = (ImageView) card.getChildAt(1);
            }
        }
        // The board leaves the bottom-right cell of an odd board empty.
        if ((rows * columns) % 2 == 1) {
            // INVISIBLE rather than GONE keeps the cell's space, so the last row lines up with the
            // others.
            cards[rows - 1][columns - 1].setVisibility(View.INVISIBLE);
        }
        board = new CardBoard(getBaseContext(), columns, rows, metrics.widthPixels, metrics.heightPixels, metrics.heightPixels / 32, fronts, backs, cards, this, mode, soundEnabled, theme);

        loadAdBanner(null, true, (LinearLayout) findViewById(R.id.LinearLayoutAnuncioNormal));
        grid.startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha));
    }

    @Override
    public void onDestroy() {
        if (board != null) {
            // board is still null when openBoard never ran.
            board.release(findViewById(R.id.frameLayout1));
        }
        super.onDestroy();
    }
}
