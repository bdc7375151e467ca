/*
 * Builds and tears down the grid for a pair-matching card game. The constructor chooses one list
 * of distinct cards by type and keeps a random subset of half the cell count. It adds each kept
 * card twice, shuffles the result, and wraps each card in a Card2 placed in the rows-by-columns
 * cells array. Every Card2 gets the image views and animator at its own index, an equal share of
 * the board size, and this board. Public fields hold the game state that callers read. release
 * frees each card's bitmap, listener and views, then recursively empties the view tree under a
 * given root.
 */
package app.cardgame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import app.deck.CardDeck;

import com.gallabex.christmas.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CardBoard {


    /**
     * Shuffled play order of all cards on the board. Each chosen card appears twice as the same
     * Card object, so the size is 2 × ((rows*columns)/2), for example 24 for a 5×5 grid and 20 for
     * a 4×5 grid.
     */
    public List<Card> cards;
    /**
     * Indexed [row][column] and holding one Card2 wrapper per filled cell. The bottom-right entry
     * stays null when rows*columns is odd, so any loop over cells has to check for null, as
     * release does.
     */
    public Card2[][] cells;
    /**
     * The constructor sets moves to zero. columns and rows copy the grid size passed in and match
     * the dimensions of cells.
     */
    public int moves,columns,rows;
    /**
     * mode, soundEnabled and listener are copied from the constructor arguments as given; this
     * class only stores them.
     */
    public String mode = "";
    /**
     * Wall-clock milliseconds from System.currentTimeMillis. The constructor takes this value as
     * its last step, after every Card2 has been built, so deck setup is not counted in any elapsed
     * time measured from it.
     */
    public long startTime;
    public boolean soundEnabled = true;
    public GameListener listener;


    /**
     * The three view arrays must be at least rows by columns, because cell [row][column] reads the
     * same index from each. width and height are split per cell with integer division: width 1000
     * over 3 columns gives 333 per cell, and the remainder is dropped. cardDeckType values 1 to 4
     * select a fixed list here.
     */
    public CardBoard(Context context, int columns, int rows, int width, int height, int padding, ImageView[][] imagesFront, ImageView[][] imagesBack, ViewAnimator[][] animators, GameListener listener, String mode, boolean soundEnabled, int cardDeckType){
        // Holds one copy of each distinct card chosen for this game; the loop after the switch
        // turns it into pairs.
        List<Card> deck2 = null;
        // The board plays its sounds only when soundEnabled is true.
        this.soundEnabled = soundEnabled;
        // Pick the deck by type; any unknown type falls back to the generated deck
        switch (cardDeckType){
            // A fixed list of 42 cards. After the shuffle, the while loop keeps a random subset of
            // (rows*columns)/2 of them. The grid may need at most 42 pairs: with fewer cards than
            // pairs, deck.get in the cell loop would read past the end of the doubled deck.
            case 1:
                deck2 = new ArrayList<>();
                deck2.add(new Card("d1", R.drawable.d1));
                deck2.add(new Card("d2", R.drawable.d2));
                deck2.add(new Card("d3", R.drawable.d3));
                deck2.add(new Card("d4", R.drawable.d4));
                deck2.add(new Card("d5", R.drawable.d5));
                deck2.add(new Card("d6", R.drawable.d6));
                deck2.add(new Card("d7", R.drawable.d7));
                deck2.add(new Card("d8", R.drawable.d8));
                deck2.add(new Card("d9", R.drawable.d9));
                deck2.add(new Card("d10", R.drawable.d10));
                deck2.add(new Card("d11", R.drawable.d11));
                deck2.add(new Card("d12", R.drawable.d12));
                deck2.add(new Card("d13", R.drawable.d13));
                deck2.add(new Card("d14", R.drawable.d14));
                deck2.add(new Card("d15", R.drawable.d15));
                deck2.add(new Card("d16", R.drawable.d16));
                deck2.add(new Card("d17", R.drawable.d17));
                deck2.add(new Card("d18", R.drawable.d18));
                deck2.add(new Card("d19", R.drawable.d19));
                deck2.add(new Card("d20", R.drawable.d20));
                deck2.add(new Card("d21", R.drawable.d21));
                deck2.add(new Card("d22", R.drawable.d22));
                deck2.add(new Card("d23", R.drawable.d23));
                deck2.add(new Card("d24", R.drawable.d24));
                deck2.add(new Card("d25", R.drawable.d25));
                deck2.add(new Card("d26", R.drawable.d26));
                deck2.add(new Card("d27", R.drawable.d27));
                deck2.add(new Card("d28", R.drawable.d28));
                deck2.add(new Card("d29", R.drawable.d29));
                deck2.add(new Card("d30", R.drawable.d30));
                deck2.add(new Card("d31", R.drawable.d31));
                deck2.add(new Card("d32", R.drawable.d32));
                deck2.add(new Card("d33", R.drawable.d33));
                deck2.add(new Card("d34", R.drawable.d34));
                deck2.add(new Card("d35", R.drawable.d35));
                deck2.add(new Card("d36", R.drawable.d36));
                deck2.add(new Card("d37", R.drawable.d37));
                deck2.add(new Card("d38", R.drawable.d38));
                deck2.add(new Card("d39", R.drawable.d39));
                deck2.add(new Card("d40", R.drawable.d40));
                deck2.add(new Card("d41", R.drawable.d41));
                deck2.add(new Card("d42", R.drawable.d42));
                Collections.shuffle(deck2);
                // Cards are removed from index 0 until the pair count is left. Example: a 4×5 grid
                // needs 20/2 = 10 pairs, so 32 of the 42 cards are removed. Integer division
                // rounds down, so a 5×5 grid keeps 12. When the list is already no larger than the
                // pair count, the loop does nothing.
                while (deck2.size() > (rows*columns)/2){deck2.remove(0);}
                break;

            // The same shuffle-and-trim steps as case 1, over 40 cards. This allows at most 40
            // pairs, which means grids of up to 81 cells.
            case 2:
                deck2 = new ArrayList<>();
                deck2.add(new Card("p1", R.drawable.p1));
                deck2.add(new Card("p2", R.drawable.p2));
                deck2.add(new Card("p3", R.drawable.p3));
                deck2.add(new Card("p4", R.drawable.p4));
                deck2.add(new Card("p5", R.drawable.p5));
                deck2.add(new Card("p6", R.drawable.p6));
                deck2.add(new Card("p7", R.drawable.p7));
                deck2.add(new Card("p8", R.drawable.p8));
                deck2.add(new Card("p9", R.drawable.p9));
                deck2.add(new Card("p10", R.drawable.p10));
                deck2.add(new Card("p11", R.drawable.p11));
                deck2.add(new Card("p12", R.drawable.p12));
                deck2.add(new Card("p13", R.drawable.p13));
                deck2.add(new Card("p14", R.drawable.p14));
                deck2.add(new Card("p15", R.drawable.p15));
                deck2.add(new Card("p16", R.drawable.p16));
                deck2.add(new Card("p17", R.drawable.p17));
                deck2.add(new Card("p18", R.drawable.p18));
                deck2.add(new Card("p19", R.drawable.p19));
                deck2.add(new Card("p20", R.drawable.p20));
                deck2.add(new Card("p21", R.drawable.p21));
                deck2.add(new Card("p22", R.drawable.p22));
                deck2.add(new Card("p23", R.drawable.p23));
                deck2.add(new Card("p24", R.drawable.p24));
                deck2.add(new Card("p25", R.drawable.p25));
                deck2.add(new Card("p26", R.drawable.p26));
                deck2.add(new Card("p27", R.drawable.p27));
                deck2.add(new Card("p28", R.drawable.p28));
                deck2.add(new Card("p29", R.drawable.p29));
                deck2.add(new Card("p30", R.drawable.p30));
                deck2.add(new Card("p31", R.drawable.p31));
                deck2.add(new Card("p32", R.drawable.p32));
                deck2.add(new Card("p33", R.drawable.p33));
                deck2.add(new Card("p34", R.drawable.p34));
                deck2.add(new Card("p35", R.drawable.p35));
                deck2.add(new Card("p36", R.drawable.p36));
                deck2.add(new Card("p37", R.drawable.p37));
                deck2.add(new Card("p38", R.drawable.p38));
                deck2.add(new Card("p39", R.drawable.p39));
                deck2.add(new Card("p40", R.drawable.p40));
                Collections.shuffle(deck2);
                while (deck2.size() > (rows*columns)/2){deck2.remove(0);}
                break;

            // The same steps over 43 cards, which allows grids of up to 87 cells, since 87/2
            // rounds down to 43.
            case 3:
                deck2 = new ArrayList<>();
                deck2.add(new Card("h1", R.drawable.h1));
                deck2.add(new Card("h2", R.drawable.h2));
                deck2.add(new Card("h3", R.drawable.h3));
                deck2.add(new Card("h4", R.drawable.h4));
                deck2.add(new Card("h5", R.drawable.h5));
                deck2.add(new Card("h6", R.drawable.h6));
                deck2.add(new Card("h7", R.drawable.h7));
                deck2.add(new Card("h8", R.drawable.h8));
                deck2.add(new Card("h9", R.drawable.h9));
                deck2.add(new Card("h10", R.drawable.h10));
                deck2.add(new Card("h11", R.drawable.h11));
                deck2.add(new Card("h12", R.drawable.h12));
                deck2.add(new Card("h13", R.drawable.h13));
                deck2.add(new Card("h14", R.drawable.h14));
                deck2.add(new Card("h15", R.drawable.h15));
                deck2.add(new Card("h16", R.drawable.h16));
                deck2.add(new Card("h17", R.drawable.h17));
                deck2.add(new Card("h18", R.drawable.h18));
                deck2.add(new Card("h19", R.drawable.h19));
                deck2.add(new Card("h20", R.drawable.h20));
                deck2.add(new Card("h21", R.drawable.h21));
                deck2.add(new Card("h22", R.drawable.h22));
                deck2.add(new Card("h23", R.drawable.h23));
                deck2.add(new Card("h24", R.drawable.h24));
                deck2.add(new Card("h25", R.drawable.h25));
                deck2.add(new Card("h26", R.drawable.h26));
                deck2.add(new Card("h27", R.drawable.h27));
                deck2.add(new Card("h28", R.drawable.h28));
                deck2.add(new Card("h29", R.drawable.h29));
                deck2.add(new Card("h30", R.drawable.h30));
                deck2.add(new Card("h31", R.drawable.h31));
                deck2.add(new Card("h32", R.drawable.h32));
                deck2.add(new Card("h33", R.drawable.h33));
                deck2.add(new Card("h34", R.drawable.h34));
                deck2.add(new Card("h35", R.drawable.h35));
                deck2.add(new Card("h36", R.drawable.h36));
                deck2.add(new Card("h37", R.drawable.h37));
                deck2.add(new Card("h38", R.drawable.h38));
                deck2.add(new Card("h39", R.drawable.h39));
                deck2.add(new Card("h40", R.drawable.h40));
                deck2.add(new Card("h41", R.drawable.h41));
                deck2.add(new Card("h42", R.drawable.h42));
                deck2.add(new Card("h43", R.drawable.h43));
                Collections.shuffle(deck2);
                while (deck2.size() > (rows*columns)/2){deck2.remove(0);}
                break;

            // 139 entries. Each Card gets a display string alongside its drawable id, and the same
            // shuffle-and-trim steps follow.
            case 4:
                deck2 = new ArrayList<Card>();
                deck2.add(new Card("adobe", R.drawable.adobe));
                deck2.add(new Card("android", R.drawable.android));
                deck2.add(new Card("angry birds", R.drawable.angrybird));
                deck2.add(new Card("apple", R.drawable.apple));
                deck2.add(new Card("batman", R.drawable.batman));
                deck2.add(new Card("domino's pizza", R.drawable.dominos));
                deck2.add(new Card("facebook", R.drawable.facebook));
                deck2.add(new Card("ferrari", R.drawable.ferrari));
                deck2.add(new Card("firefox", R.drawable.firefox));
                deck2.add(new Card("google", R.drawable.google));
                deck2.add(new Card("hellokitty", R.drawable.hellokitty));
                deck2.add(new Card("linux", R.drawable.linux));
                deck2.add(new Card("mcdonald", R.drawable.macdonald));
                deck2.add(new Card("mercedes", R.drawable.mercedes));
                deck2.add(new Card("msn", R.drawable.msn));
                deck2.add(new Card("nike", R.drawable.nike));
                deck2.add(new Card("opera", R.drawable.opera));
                deck2.add(new Card("playboy", R.drawable.playboy));
                deck2.add(new Card("pringles", R.drawable.pringle));
                deck2.add(new Card("puma", R.drawable.puma));
                deck2.add(new Card("rolling stones", R.drawable.rolling));
                deck2.add(new Card("superman", R.drawable.superman));
                deck2.add(new Card("suzuki", R.drawable.suzuki));
                deck2.add(new Card("twitter", R.drawable.twitter));
                deck2.add(new Card("volkswagen", R.drawable.volkswagen));
                deck2.add(new Card("windows", R.drawable.windows));
                deck2.add(new Card("wwf", R.drawable.wwf));
                deck2.add(new Card("playstation", R.drawable.playstation));
                deck2.add(new Card("mario bros", R.drawable.mario));
                deck2.add(new Card("monster", R.drawable.monster));
                deck2.add(new Card("mtv", R.drawable.mtv));
                deck2.add(new Card("red bull", R.drawable.redbull));
                deck2.add(new Card("nissan", R.drawable.nissan));
                deck2.add(new Card("shell", R.drawable.shell));
                deck2.add(new Card("wikipedia", R.drawable.wikipedia));
                deck2.add(new Card("java", R.drawable.java));
                deck2.add(new Card("flickr", R.drawable.flickr));
                deck2.add(new Card("internet explorer", R.drawable.internetexplorer));
                deck2.add(new Card("bmw", R.drawable.bmw));
                deck2.add(new Card("burger king", R.drawable.burgerking));
                deck2.add(new Card("nba", R.drawable.nba));
                deck2.add(new Card("american eagle", R.drawable.american_eagle));
                deck2.add(new Card("aol", R.drawable.aol));
                deck2.add(new Card("atari", R.drawable.atari));
                deck2.add(new Card("audi", R.drawable.audi));
                deck2.add(new Card("avengers", R.drawable.avengers));
                deck2.add(new Card("bacardi", R.drawable.bacardi));
                deck2.add(new Card("banco santander", R.drawable.banco_santanter));
                deck2.add(new Card("barclays", R.drawable.barclays));
                deck2.add(new Card("bic", R.drawable.bic));
                deck2.add(new Card("billabong", R.drawable.billabong));
                deck2.add(new Card("bluetooth", R.drawable.bluetooth));
                deck2.add(new Card("bp", R.drawable.bp));
                deck2.add(new Card("bridgestone", R.drawable.bridgestone));
                deck2.add(new Card("british telecom", R.drawable.british_telecom));
                deck2.add(new Card("calvin klein", R.drawable.calvinklein));
                deck2.add(new Card("camel", R.drawable.camel));
                deck2.add(new Card("carolina herrera", R.drawable.carolina_herrera));
                deck2.add(new Card("chanel", R.drawable.chanel));
                deck2.add(new Card("chevron", R.drawable.chevron));
                deck2.add(new Card("google chrome", R.drawable.chrome));
                deck2.add(new Card("citroen", R.drawable.citroen));
                deck2.add(new Card("columbia pictures", R.drawable.columbia_pictures));
                deck2.add(new Card("dc shoes", R.drawable.dcshoes));
                deck2.add(new Card("dreamworks", R.drawable.dreamworks));
                deck2.add(new Card("dunkin donuts", R.drawable.dunkin_donuts));
                deck2.add(new Card("blogger", R.drawable.blogger));
                deck2.add(new Card("dakar", R.drawable.dakar));
                deck2.add(new Card("faber castell", R.drawable.faber_castell));
                deck2.add(new Card("cuatro_efe", R.drawable.fantasticfour));
                deck2.add(new Card("fbi", R.drawable.fbi));
                deck2.add(new Card("fifa", R.drawable.fifa));
                deck2.add(new Card("fujifilm", R.drawable.fujifilm));
                deck2.add(new Card("ghostbuster", R.drawable.ghostbusters));
                deck2.add(new Card("canal_historia", R.drawable.history_channel));
                deck2.add(new Card("honda", R.drawable.honda));
                deck2.add(new Card("htc", R.drawable.htc));
                deck2.add(new Card("ing", R.drawable.ing));
                deck2.add(new Card("joma", R.drawable.joma));
                deck2.add(new Card("kappa", R.drawable.kappa));
                deck2.add(new Card("kfc", R.drawable.kfc));
                deck2.add(new Card("lexus", R.drawable.lexus));
                deck2.add(new Card("lg", R.drawable.lg));
                deck2.add(new Card("lindt", R.drawable.lindt));
                deck2.add(new Card("logitech", R.drawable.logitech));
                deck2.add(new Card("londres", R.drawable.london2012));
                deck2.add(new Card("louis vuitton", R.drawable.louis_vuitton));
                deck2.add(new Card("lufthansa", R.drawable.lufthansa));
                deck2.add(new Card("malibu", R.drawable.malibu));
                deck2.add(new Card("mazda", R.drawable.mazda));
                deck2.add(new Card("michelin", R.drawable.michelin));
                deck2.add(new Card("mitsubishi", R.drawable.mitsubishi));
                deck2.add(new Card("monopoly", R.drawable.monopoly));
                deck2.add(new Card("mortal Kombat", R.drawable.mortal_kombat));
                deck2.add(new Card("motorola", R.drawable.motorola));
                deck2.add(new Card("movistar", R.drawable.movistar));
                deck2.add(new Card("myspace", R.drawable.myspace));
                deck2.add(new Card("napster", R.drawable.napster));
                deck2.add(new Card("nasa", R.drawable.nasa));
                deck2.add(new Card("nbc", R.drawable.nbc));
                deck2.add(new Card("nespresso", R.drawable.nespresso));
                deck2.add(new Card("nestle", R.drawable.nestle));
                deck2.add(new Card("juegos_olimpicos", R.drawable.olympic));
                deck2.add(new Card("onu", R.drawable.onu));
                deck2.add(new Card("pacha", R.drawable.pacha));
                deck2.add(new Card("petrochina", R.drawable.petrochina));
                deck2.add(new Card("peugeot", R.drawable.peugeot));
                deck2.add(new Card("playmobil", R.drawable.playmobil));
                deck2.add(new Card("polaroid", R.drawable.polaroid));
                deck2.add(new Card("pontiac", R.drawable.pontiac));
                deck2.add(new Card("quiksilver", R.drawable.quiksilver));
                deck2.add(new Card("red hat linux", R.drawable.redhatlinux));
                deck2.add(new Card("renault", R.drawable.renault));
                deck2.add(new Card("repsol", R.drawable.repsol));
                deck2.add(new Card("rolex", R.drawable.rolex));
                deck2.add(new Card("seat", R.drawable.seat));
                deck2.add(new Card("sheraton", R.drawable.sheraton));
                deck2.add(new Card("skullcandy", R.drawable.skullcandy));
                deck2.add(new Card("skype", R.drawable.skype));
                deck2.add(new Card("sony ericsson", R.drawable.sony_ericsson));
                deck2.add(new Card("spiderman", R.drawable.spiderman));
                deck2.add(new Card("spotify", R.drawable.spotify));
                deck2.add(new Card("staedtler", R.drawable.staedtler));
                deck2.add(new Card("standard chartered", R.drawable.standard_chartered));
                deck2.add(new Card("stumbleupon", R.drawable.stumbleupon));
                deck2.add(new Card("swatch", R.drawable.swatch));
                deck2.add(new Card("taco bell", R.drawable.taco_bell));
                deck2.add(new Card("tomtom", R.drawable.tomtom));
                deck2.add(new Card("tous", R.drawable.tous));
                deck2.add(new Card("ubisoft", R.drawable.ubisoft));
                deck2.add(new Card("unicef", R.drawable.unicef));
                deck2.add(new Card("unilever", R.drawable.unilever));
                deck2.add(new Card("vauxhall", R.drawable.vauxhall));
                deck2.add(new Card("vodafone", R.drawable.vodafone));
                deck2.add(new Card("volcom", R.drawable.volcom));
                deck2.add(new Card("warner bros", R.drawable.warner_bros));
                deck2.add(new Card("whatsapp", R.drawable.whatsapp));
                deck2.add(new Card("xbox", R.drawable.xbox));
                deck2.add(new Card("yamaha", R.drawable.yamaha));
                Collections.shuffle(deck2);
                while (deck2.size() > (rows*columns)/2){deck2.remove(0);}
                break;

            default:
                // The pair count is passed in. The returned list is doubled below like the fixed
                // lists, and it needs at least (rows*columns)/2 entries for the cell loop to fill
                // the grid.
                deck2 = CardDeck.create((rows*columns)/2);
                break;
        }

        // Each card object is added twice rather than copied, so both cells of a pair wrap the
        // same Card instance.
        List<Card> deck = new ArrayList<>();
        for (Card card : deck2) {
            deck.add(card);
            deck.add(card);
        }
        // This second shuffle spreads each pair across random positions. The earlier shuffle only
        // decided which cards take part.
        Collections.shuffle(deck);
        this.cards = deck;
        // Allocated rows first, so cells.length equals rows and cells[r].length equals columns,
        // matching the [row][column] indexing of the view arrays.
        this.cells = new Card2[rows][columns];
        this.columns = columns;
        this.rows = rows;
        this.listener = listener;
        this.mode = mode;
        // Next index into deck. It advances only when a cell is filled, so skipping the odd last
        // cell leaves no gap in the order in which the deck is handed out.
        int numElement = 0;
        moves = 0;

            // With an odd number of cells the last one stays empty
            for (int row = 0; row < rows; row++) {
                for (int column = 0; column < columns; column++) {
                    // Trace for a 3×3 grid: 9 is odd, so only row 2, column 2 makes all three
                    // tests false, and that cell is skipped. The other 8 cells take deck indexes 0
                    // to 7, which is exactly the 4 pairs. For a 4×4 grid the parity test is always
                    // true and all 16 cells are filled.
                    if (row != rows-1 || column != columns-1 || (rows*columns)%2!=1){
                        // Each Card2 gets the card at the current deck index, the front view, back
                        // view and animator at the same grid position, the padding, and the
                        // integer cell width and height. It also gets this board.
                        cells[row][column]= new Card2(context,deck.get(numElement),imagesFront[row][column],imagesBack[row][column],animators[row][column],padding, width/columns, height/rows,this);
                        numElement++;
                    }
                }

            }

        // Taken after the grid is built, so the timer starts from a board that is ready to play.
        startTime = System.currentTimeMillis();
    }

    /**
     * Frees what the constructor created for each filled cell, then empties the view tree under
     * root. Everything runs in one try block whose catch ignores any exception, so a failure
     * part-way leaves the remaining cells, unbindViews and the gc request undone. A second call on
     * the same board reaches the nulled flipper of the first filled cell and ends in the catch.
     */
    public void release(View root){
        try{
            // We remove every card from their views and we release their bitmaps
            for (Card2[] row : cells) {
                for (Card2 item : row) {
                    if(item != null){
                        // Bitmap.recycle frees the bitmap's pixel memory, and the bitmap must not
                        // be drawn after this. For that reason the front and back drawables are
                        // cleared in the same pass.
                        item.bitmap.recycle();//release bitmap
                        // The listener has to be removed before flipper is set to null below. Once
                        // that reference is gone, this board can no longer detach the listener.
                        item.flipper.setOnClickListener(null);
                        // activeCard is static, so one value is shared by every Card2. Setting it
                        // inside the loop clears it once per filled cell, with the same result as
                        // clearing it once.
                        Card2.activeCard=null;
                        item.backView.setImageDrawable(null);
                        item.frontView.setImageDrawable(null);
                        // Dropping these references lets the views and the Context be collected
                        // even while cells still holds the Card2 objects themselves.
                        item.flipper=null;
                        item.backView=null;
                        item.frontView=null;
                        item.context = null;
                    }
                }
            }

            // root should be the root of the game's view tree. Every view under it is detached
            // after the cards are cleared.
            unbindViews(root);
            // System.gc only asks the runtime to collect; it does not guarantee that a collection
            // runs.
            System.gc();
        }catch(Exception e){}
    }


    //It will destroy the views assigned to game and card views, releasing the memory
    public final void unbindViews(View view)
    {
        // A Drawable's callback refers back to the view that owns it, so clearing the callback
        // unlinks the background from this view. The current view is handled first, then its
        // children depth first.
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup)
        {
            // getChildCount is read on each pass, and nothing is removed until the loop has
            // finished. Every child is therefore visited, and its own subtree emptied, before
            // removeAllViews clears this group; removing children inside the loop would shift the
            // indexes and skip some of them.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                unbindViews(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

}
