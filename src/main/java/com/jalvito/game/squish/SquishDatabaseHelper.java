/*
 * Stores players, game scores and a small key-value table in a local SQLite database through
 * Android's SQLiteOpenHelper. onCreate builds the player and game_score tables and then runs
 * onUpgrade, which adds the vars table and seeds it, so fresh installs and upgraded ones end with
 * the same schema. The query and insert methods each open the database, run one statement, and
 * close it again, so callers need nothing beyond a helper built with a Context. Score queries join
 * game_score to player on player_id and pass each row to getScoreRecord, which reads columns by
 * position.
 */
package com.jalvito.game.squish;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SquishDatabaseHelper extends SQLiteOpenHelper
{
    /**
     * Database file name handed to SQLiteOpenHelper, which creates or opens the file under this
     * name.
     */
    static final String dbName="squishdb";


    // Players tables
    static final String PLAYER="player";

    /**
     * One row per game played, tied to a player row through player_id; the score queries join the
     * two on that column.
     */
    static final String SCORE="game_score";


    private static final String TAG=SquishDatabaseHelper.class.getSimpleName();





    public SquishDatabaseHelper(Context context)
    {
        // Schema version 2. Raising it makes onUpgrade run the steps from the stored version up to
        // the new one.
        super(context, dbName, null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // player_name is not UNIQUE, so the same name can be stored more than once; findPlayerId
        // then returns whichever matching row the query yields first.
        db.execSQL("CREATE TABLE " + PLAYER +" (" +
                "player_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "player_name TEXT NOT NULL," +
                "date_created INTEGER DEFAULT 0," +
                "last_played INTEGER DEFAULT 0," +
                "highest_score INTEGER DEFAULT 0," +
                "friendlies_squished DEFAULT 0"+
                ");");
        // game_status defaults to 'incomplete', and getPlayerTopScores counts only rows marked
        // 'completed', so a game must be recorded with that status to reach that list.
        db.execSQL("CREATE TABLE " + SCORE +" (" +
                "score_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "player_id INTEGER DEFAULT 0," +
                "game_type TEXT NOT NULL DEFAULT 'default'," +
                "game_status TEXT NOT NULL DEFAULT 'incomplete'," +
                "date_played INTEGER DEFAULT 0," +
                "score INTEGER DEFAULT 0," +
                "duration INTEGER DEFAULT 0," +
                "total_bugs INTEGER DEFAULT 0," +
                "total_friendlies INTEGER DEFAULT 0" +
               ");");

        // A fresh install runs the upgrade steps too, so it gets the tables they add.
        onUpgrade(db, 1, 2);
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Step i brings the schema from version i to i+1, so an install at 1 moving to 2 runs only
        // the i==1 branch; a later version would add its own branch here.
        for(int i=oldVersion;i<newVersion;i++) {
            if(i==1) {
                db.execSQL("CREATE TABLE vars (" +
                        "key TEXT NOT NULL UNIQUE," +
                        "value TEXT NOT NULL" +
                        ");");
                // Seeds the current player with the default name "Me", the same name getVarString
                // falls back to and deletePlayer refuses to remove.
                db.execSQL("INSERT INTO vars (key,value) VALUES('current_player','Me')");
            }
        }
    }
    public void putVarString(String key,String value)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        // The key and value are bound as parameters, not spliced into the SQL. key is UNIQUE, so
        // the row of a key already there is replaced.
        String qstr="INSERT OR REPLACE INTO vars (key,value) VALUES (?,?);";
        db.execSQL(qstr,new Object[]{key,value});
        db.close();
    }
    public String getVarString(String key)
    {
        // Returned unchanged when no row holds the key.
        String player_name="Me";
        SQLiteDatabase db=this.getWritableDatabase();
        String qstr="SELECT value FROM vars WHERE key =?;";
        Cursor c = db.rawQuery(qstr,new String[]{key});
        if(c.moveToFirst()) {
            player_name=c.getString(0);
        }
        c.close();
        db.close();
        return(player_name);

    }





    /**
     * An empty string has no characters to reject and so returns true; any sign, space or decimal
     * point returns false.
     */
    public static boolean isNumeric(String text) {
        for (char c : text.toCharArray()) {
            if (!Character.isDigit(c))
                return false;
        }
        return true;
    }
    /**
     * Expects at least twelve digits laid out as year (4), month, day, hour and minute (2 each); a
     * non-digit string gives 0, while a digit string shorter than twelve characters makes
     * subSequence throw.
     */
    public long getDateMillis(String s)
    {
        long millis;
        if (!isNumeric(s)) {
            Log.w("com.newco.envoy", "getDateMillis:  Date string in msg is not digis --" + s);
            millis=0;
        }
        else {

            int year = Integer.parseInt((String) s.subSequence(0, 4));
            int mnth = Integer.parseInt((String) s.subSequence(4, 6));
            int day = Integer.parseInt((String) s.subSequence(6, 8));
            int hr = Integer.parseInt((String) s.subSequence(8, 10));
            int min = Integer.parseInt((String) s.subSequence(10, 12));
            Calendar c = Calendar.getInstance();
            // Clearing first leaves seconds and milliseconds at zero instead of the current time;
            // Calendar months start at 0, hence mnth - 1.
            c.clear();
            c.set(year, mnth - 1, day, hr, min);
            millis= c.getTimeInMillis();
        }
        return millis;
    }
    public void updateLong(long id,String field,long value)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        String sql="UPDATE received_sms SET "+field+"="+value+" WHERE id="+id+";";
        db.execSQL(sql);
        db.close();
    }

    public long createUser(String name)
    {
        SQLiteDatabase db=this.getWritableDatabase();

        ContentValues cv=new ContentValues();
        cv.put("player_name",name);
        cv.put("date_created",System.currentTimeMillis());
        // insert returns the new player_id, or -1 when the row could not be written.
        long rc= db.insert(PLAYER,null,cv);
        db.close();
        return(rc);

    }
    public void deletePlayer(String name)
    {
        // findPlayerId opens and closes its own connection before this one opens; it yields -1 for
        // an unknown name, and then nothing is deleted.
        int id=this.findPlayerId(name);

        SQLiteDatabase db=this.getWritableDatabase();
        if(id>0) {
            String sql = "DELETE FROM "+SCORE+" WHERE player_id=" + id;
            db.execSQL(sql);
            // The player named "Me" loses its scores but keeps its row, so the default player
            // always stays listed once it exists.
            if (!name.equals("Me")) {
                sql = "DELETE FROM "+PLAYER+" WHERE player_name=?";
                db.execSQL(sql,new Object[]{name});
            }
        }

        db.close();

    }
    public int findPlayerId(String player_name)
    {
        int id=-1;
        SQLiteDatabase db=this.getReadableDatabase();

        Cursor c = db.query(PLAYER, new String[]{"player_id"}, "player_name=?", new String[]{player_name}, null, null, null);
        if (c.moveToFirst())  {
            id=(int)(c.getLong(0));
        }
        c.close();

        db.close();
        return(id);

    }
    /**
     * Columns are read by position: player_id, player_name, score_id, score, total_bugs,
     * total_friendlies, game_status, date_played, duration, game_type. Each SELECT passed in must
     * keep this order.
     */
    public Score getScoreRecord(Cursor c)
    {
        Score s=new Score();
        s.player_id=c.getInt(0);
        s.player_name=c.getString(1);
        s.score_id=c.getInt(2);
        s.score=c.getInt(3);
        s.total_bugs=c.getInt(4);
        s.total_friendlies=c.getInt(5);
        s.game_status=c.getString(6);
        s.date_played=c.getLong(7);
        s.duration=c.getInt(8);
        s.game_type=c.getString(9);
        return(s);
    }
    public ArrayList<Score> getPlayerTopScores()
    {
        ArrayList<Score> scores=new ArrayList<Score>();
        SQLiteDatabase db=this.getReadableDatabase();

        // With MAX as the only aggregate, SQLite fills the bare columns from the row holding the
        // maximum, so each entry is one player's best completed game. A player with completed
        // scores 40 and 90 yields one Score with score 90 and the bugs, duration and date of that
        // game, and lists are sorted best first.
        String qstr="SELECT P.player_id,P.player_name,score_id," +
                "MAX(score) AS maxscore," +
                "total_bugs," +
                "total_friendlies," +
                "game_status," +
                "date_played," +
                "duration," +
                "game_type FROM "+PLAYER+" AS P,"+SCORE+" AS S WHERE game_status='completed' AND P.player_id=S.player_id GROUP BY S.player_id ORDER by maxscore DESC";
        Cursor c = db.rawQuery(qstr,null);
        boolean rc=c.moveToFirst();
        while (rc) {
            Score s=getScoreRecord(c);
            scores.add(s);
            rc=c.moveToNext();
        }
        c.close();
        db.close();
        return(scores);
    }
    public ArrayList<Score> getPlayerScores(int player_id,int limit)
    {
        ArrayList<Score> scores=new ArrayList<Score>();
        SQLiteDatabase db=this.getReadableDatabase();

        // player_id and limit are ints spliced into the SQL; the newest games come first, and
        // SQLite treats a negative LIMIT as no limit.
        String qstr="SELECT P.player_id,P.player_name,score_id,score,total_bugs,total_friendlies,game_status,date_played,duration,game_type FROM "+PLAYER+" AS P,"+SCORE+" AS S WHERE S.player_id="+player_id+" AND P.player_id=S.player_id ORDER by date_played DESC LIMIT "+limit;
        Cursor c = db.rawQuery(qstr,null);
        boolean rc=c.moveToFirst();
        while (rc) {
            Score s=getScoreRecord(c);
            scores.add(s);
            rc=c.moveToNext();
        }
        c.close();
        db.close();
        return(scores);
    }
    public ArrayList<Score> getTopScores(int maxScores) {
        ArrayList<Score> scores=new ArrayList<Score>();
        SQLiteDatabase db=this.getReadableDatabase();

        // Best single games across all players, so one player may fill several places.
        String qstr="SELECT P.player_id,P.player_name,score_id,score,total_bugs,total_friendlies,game_status,date_played,duration,game_type FROM "+PLAYER+" AS P,"+SCORE+" AS S WHERE P.player_id=S.player_id ORDER by score DESC LIMIT "+maxScores;
        Cursor c = db.rawQuery(qstr,null);
        boolean rc=c.moveToFirst();
        while (rc) {
            Score s=getScoreRecord(c);
            scores.add(s);
            rc=c.moveToNext();
        }
        c.close();
        db.close();
        return(scores);

    }
    public void purgeOldScores(int keep)
    {
        SQLiteDatabase db=this.getReadableDatabase();

        String qstr="SELECT player_id,MAX(score_id) FROM "+SCORE+" GROUP BY player_id";
        Cursor c = db.rawQuery(qstr,null);
        boolean rc=c.moveToFirst();
        while (rc) {
            int player_id=c.getInt(0);
            int score_id=c.getInt(1);
            int gap=score_id-keep;
            rc=c.moveToNext();
        }
        c.close();
        db.close();

    }
    public ArrayList<Score> getPlayerTopScores(int player_id,int maxScores) {
        ArrayList<Score> scores=new ArrayList<Score>();
        SQLiteDatabase db=this.getReadableDatabase();
        // Same as the overall top list but restricted to one player's games.
        String qstr="SELECT P.player_id,P.player_name,score_id,score,total_bugs,total_friendlies,game_status,date_played,duration,game_type FROM "+PLAYER+" AS P,"+SCORE+" AS S WHERE S.player_id="+player_id+" AND P.player_id=S.player_id ORDER by score DESC LIMIT "+maxScores;
        Cursor c = db.rawQuery(qstr,null);
        boolean rc=c.moveToFirst();
        while (rc) {
            Score s=getScoreRecord(c);
            scores.add(s);
            rc=c.moveToNext();
        }
        c.close();
        db.close();
        return(scores);

    }



    /**
     * Column order must match the SELECT in getPlayers: id, name, created, last played, highest
     * score, friendlies squished.
     */
    public Player getPlayer(Cursor c) {
        Player p=new Player();
        p.player_id=c.getInt(0);
        p.player_name=c.getString(1);
        p.date_created=c.getLong(2);
        p.last_played=c.getLong(3);
        p.highest_score=c.getInt(4);
        p.friendlies_squished=c.getInt(5);
        return(p);
    }



    public ArrayList<Player> getPlayers()
    {
        ArrayList<Player> players= new ArrayList<Player>();
        SQLiteDatabase db=this.getReadableDatabase();

        // Sorted by name, so duplicate names appear next to each other.
        String qstr="SELECT player_id,player_name,date_created,last_played,highest_score,friendlies_squished FROM "+PLAYER+" ORDER by player_name";
        Cursor c = db.rawQuery(qstr,null);
        boolean rc=c.moveToFirst();
        while (rc) {
            Player p=getPlayer(c);
            players.add(p);
            rc=c.moveToNext();
        }
        c.close();
        db.close();
        return(players);
    }
    /**
     * Returns names only, alphabetically; an empty table gives an empty list.
     */
    public List<String> getPlayerNames()
    {
        List<String> players= new ArrayList<String>();
        SQLiteDatabase db=this.getReadableDatabase();

        String qstr="SELECT player_name FROM "+PLAYER+" ORDER by player_name";
        Cursor c = db.rawQuery(qstr,null);
        boolean rc=c.moveToFirst();
        while (rc) {
            players.add(c.getString(0));
            rc=c.moveToNext();
        }
        c.close();
        db.close();
        return(players);

    }


    /**
     * date_played is stamped here with the current time in milliseconds; returns the new score_id,
     * or -1 if the insert fails.
     */
    public long recordScore(int player_id, int total_bugs, int total_friendlies, String game_type, String game_status, int score, int duration)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues cv=new ContentValues();
        cv.put("player_id",player_id);
        cv.put("total_bugs",total_bugs);
        cv.put("total_friendlies",total_friendlies);
        cv.put("game_type",game_type);
        cv.put("game_status",game_status);
        cv.put("score",score);
        cv.put("duration",duration);
        cv.put("date_played",System.currentTimeMillis());
        long rc= db.insert(SCORE,null,cv);
        db.close();
        return(rc);
    }

    /**
     * Performs the same insert as createUser: name plus creation time, returning the new player_id
     * or -1.
     */
    public long recordPlayer(String player_name)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues cv=new ContentValues();
        cv.put("player_name",player_name);
        cv.put("date_created",System.currentTimeMillis());
        long rc= db.insert(PLAYER,null,cv);
        db.close();

        return(rc);
    }
}
