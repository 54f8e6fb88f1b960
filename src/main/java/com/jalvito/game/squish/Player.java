/*
 * Holds one player's record fields, with zero and "none" as defaults.
 */
package com.jalvito.game.squish;

//
// Represents a player record.
//
class Player {
    int player_id=0;
    String player_name="none";
    long date_created=0;
    long last_played=0;
    int highest_score=0;
    int friendlies_squished=0;
}
