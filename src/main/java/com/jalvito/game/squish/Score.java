/*
 * Holds one game result as a plain mutable record: player, date played, points, duration, bug and
 * friendly counts, status and type.
 */
package com.jalvito.game.squish;

class Score {

    int score_id;
    int player_id;
    String player_name;
    long date_played;
    int score;
    int duration;
    int total_bugs;
    int total_friendlies;
    String game_status;
    String game_type;

     /**
      * Only numeric fields are set to zero; player_name, game_status and game_type stay null until
      * a caller assigns them.
      */
     Score(){
        score_id = 0;
        player_id = 0;
        date_played = 0;
        score = 0;
        duration = 0;
        total_bugs = 0;
        total_friendlies = 0;
     }
}
