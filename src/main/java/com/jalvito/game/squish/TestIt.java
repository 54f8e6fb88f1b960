/*
 * Builds sample element trees by chaining calls on E, starting from an "html" element with head,
 * title and body children. test attaches an A attribute and renders the tree into an Output
 * constructed with 4, starting at 0; TestDoc returns its tree unrendered for the caller.
 */
package com.jalvito.game.squish;

class TestIt {

    void test (String title) {

        Output html = new Output(4);

        E html1 = new E("html").e("head").e("title").tb(title).e("body").p("This is a test paragraph.")
                .a("style", "color:red");

        A myAttr = new A("Test", "One").a("bing", "go").id("bingo");
        html1.a(myAttr);

        // Rendering starts from the root with 0 as the starting value.
        html1.render(html, 0);

    }

    E TestDoc() {

        E html1;
        E body;
        new Style();

        html1 = new E("html");
        html1.e("head").e("title").tb("Test Page");
        body = html1.e("body").a("style", "background:blue;");
        body.h1("This is a test page");
        E p = body.p("This is a test page showing how I can use this class to easily create web pages.");
        p.tb(" This is more text added to the paragraph.");
        p.tb("  I really how this works!");

        return html1;
    }
}
