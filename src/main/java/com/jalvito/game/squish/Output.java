package com.jalvito.game.squish;

//
// Collects rendered output text.
//
class Output {
  public String o = "";
  int index = 0;
  /**
   * Spaces added per nesting level in E.render. The rendered text accumulates in o.
   */
  int indent;
  
  Output( int offset ) {
      this.indent = offset;
  }

}
