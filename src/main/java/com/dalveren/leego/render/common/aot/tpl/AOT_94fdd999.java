/*
 * Builds a fixed node tree for one template and returns its root, n0, with five row nodes under n1
 * and three child nodes under each row. Each row registers a showIf method that gives "flex" or
 * "none". The result comes from a check that pairs a literal from 1 to 5 with an ExpRT "size" call
 * over the same context strings. Each of the fifteen children registers a context method that
 * returns the incoming JSONObject as is. Private *Body methods hold the logic, and public methods
 * of the same name without Body forward to them. getProperty binds only the public ones, so a
 * rename must update the method reference too.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.ExpRT;
import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_94fdd999 {

    /**
     * Only constructs and wires collections from the factory. putExpr receives method references,
     * so none of the expression methods below runs while the tree is built.
     */
    public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
        // n0 is the returned root; n0 and n1 are the only nodes here with no putExpr call.
        IPropertyCollection n0 = androidx.recyclerview.widget.q.a(factory, 3317767, "0", 3575610, "dre-template");
        n0.put(3355, "94fdd999");
        n0.put(747804969, "absolute");
        n0.put(-1383228885, "0");
        n0.put(108511772, "0");
        n0.put(115029, "0");

        // n1 is the parent of the five rows n2, n6, n10, n14 and n18, added in that order, so
        // their sibling order runs from the check with 1 to the check with 5.
        IPropertyCollection n1 = androidx.recyclerview.widget.q.a(factory, 3575610, "view", 3355, "f4d1dd2e");

        // n2 is the only node built with a.c rather than q.a; that call also receives n0 and n1,
        // and n2 itself is attached to n1 a few lines down.
        IPropertyCollection n2 = androidx.appcompat.a.c(n0, n1, factory, 3355, "93faac8a");
        n2.put(3575610, "view");
        n2.put(695731883, "row");
        // The row value under key 1671764162 comes from showIfOneComponent when the expression is
        // evaluated; rows n6, n10, n14 and n18 follow the same pattern with the literals 2, 3, 4
        // and 5.
        n2.putExpr(1671764162, AOT_94fdd999::showIfOneComponent);
        n1.getChildren().add(n2);

        // Each row gets three children, each with a context method under key 111972721. All
        // fifteen return $ctx unchanged, so each child's expression yields the very JSONObject it
        // receives.
        IPropertyCollection n3 = androidx.recyclerview.widget.q.a(factory, 3355, "8d6325d1", -2125735257, "custom");
        n3.put(3575610, "dre-template");
        n3.putExpr(111972721, AOT_94fdd999::rowOneFirstContext);
        n2.getChildren().add(n3);

        IPropertyCollection n4 = androidx.recyclerview.widget.q.a(factory, 3355, "d62582b0", -2125735257, "custom");
        n4.put(3575610, "dre-template");
        n4.putExpr(111972721, AOT_94fdd999::rowOneSecondContext);
        n2.getChildren().add(n4);

        IPropertyCollection n5 = androidx.recyclerview.widget.q.a(factory, -2125735257, "custom", 3575610, "dre-template");
        n5.put(3355, "c1e39c12");
        n5.putExpr(111972721, AOT_94fdd999::rowOneThirdContext);
        n2.getChildren().add(n5);

        // Second row, gated by showIfTwoComponents; its children n7, n8 and n9 use the rowTwo
        // context methods.
        IPropertyCollection n6 = androidx.recyclerview.widget.q.a(factory, 695731883, "row", 3355, "e60e7565");
        n6.put(3575610, "view");
        n6.putExpr(1671764162, AOT_94fdd999::showIfTwoComponents);
        n1.getChildren().add(n6);

        IPropertyCollection n7 = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", -2125735257, "custom");
        n7.put(3355, "018643c7");
        n7.putExpr(111972721, AOT_94fdd999::rowTwoFirstContext);
        n6.getChildren().add(n7);

        IPropertyCollection n8 = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", 3355, "a3fd4787");
        n8.put(-2125735257, "custom");
        n8.putExpr(111972721, AOT_94fdd999::rowTwoSecondContext);
        n6.getChildren().add(n8);

        IPropertyCollection n9 = androidx.recyclerview.widget.q.a(factory, 3355, "d31fb619", -2125735257, "custom");
        n9.put(3575610, "dre-template");
        n9.putExpr(111972721, AOT_94fdd999::rowTwoThirdContext);
        n6.getChildren().add(n9);

        // Third row n10, gated by the check with 3, holding n11 to n13.
        IPropertyCollection n10 = androidx.recyclerview.widget.q.a(factory, 3575610, "view", 695731883, "row");
        n10.put(3355, "ebb74364");
        n10.putExpr(1671764162, AOT_94fdd999::showIfThreeComponents);
        n1.getChildren().add(n10);

        IPropertyCollection n11 = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", 3355, "647c26f0");
        n11.put(-2125735257, "custom");
        n11.putExpr(111972721, AOT_94fdd999::rowThreeFirstContext);
        n10.getChildren().add(n11);

        IPropertyCollection n12 = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", -2125735257, "custom");
        n12.put(3355, "0a59891d");
        n12.putExpr(111972721, AOT_94fdd999::rowThreeSecondContext);
        n10.getChildren().add(n12);

        IPropertyCollection n13 = androidx.recyclerview.widget.q.a(factory, -2125735257, "custom", 3575610, "dre-template");
        n13.put(3355, "8bf583c7");
        n13.putExpr(111972721, AOT_94fdd999::rowThreeThirdContext);
        n10.getChildren().add(n13);

        // Fourth row n14, gated by the check with 4, holding n15 to n17.
        IPropertyCollection n14 = androidx.recyclerview.widget.q.a(factory, 3355, "28cc0282", 695731883, "row");
        n14.put(3575610, "view");
        n14.putExpr(1671764162, AOT_94fdd999::showIfFourComponents);
        n1.getChildren().add(n14);

        IPropertyCollection n15 = androidx.recyclerview.widget.q.a(factory, -2125735257, "custom", 3355, "6be5b533");
        n15.put(3575610, "dre-template");
        n15.putExpr(111972721, AOT_94fdd999::rowFourFirstContext);
        n14.getChildren().add(n15);

        IPropertyCollection n16 = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", -2125735257, "custom");
        n16.put(3355, "f026a305");
        n16.putExpr(111972721, AOT_94fdd999::rowFourSecondContext);
        n14.getChildren().add(n16);

        IPropertyCollection n17 = androidx.recyclerview.widget.q.a(factory, -2125735257, "custom", 3355, "2166e4a3");
        n17.put(3575610, "dre-template");
        n17.putExpr(111972721, AOT_94fdd999::rowFourThirdContext);
        n14.getChildren().add(n17);

        // Fifth and last row n18, gated by the check with 5, holding n19 to n21; n0 is returned
        // right after, with no further nodes.
        IPropertyCollection n18 = androidx.recyclerview.widget.q.a(factory, 3575610, "view", 695731883, "row");
        n18.put(3355, "6182f622");
        n18.putExpr(1671764162, AOT_94fdd999::showIfFiveComponents);
        n1.getChildren().add(n18);

        IPropertyCollection n19 = androidx.recyclerview.widget.q.a(factory, 3355, "050bb3eb", 3575610, "dre-template");
        n19.put(-2125735257, "custom");
        n19.putExpr(111972721, AOT_94fdd999::rowFiveFirstContext);
        n18.getChildren().add(n19);

        IPropertyCollection n20 = androidx.recyclerview.widget.q.a(factory, 3355, "ddf59dfc", -2125735257, "custom");
        n20.put(3575610, "dre-template");
        n20.putExpr(111972721, AOT_94fdd999::rowFiveSecondContext);
        n18.getChildren().add(n20);

        IPropertyCollection n21 = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", 3355, "f2c39bc0");
        n21.put(-2125735257, "custom");
        n21.putExpr(111972721, AOT_94fdd999::rowFiveThirdContext);
        n18.getChildren().add(n21);

        return n0;
    }

    
    /**
     * Builds the argument by passing $ctx with "undefined", "imageProps", "itemOverlay" and
     * "components" to h.c. It then evaluates ExpRT's "size" call on that argument with value() and
     * passes 3 and the result to b.d. A true result gives "flex" and false gives "none". The other
     * four showIf bodies are identical apart from this literal.
     */
    private static Object showIfThreeComponentsBody(com.alibaba.fastjson.JSONObject $ctx) {
        return com.dieam.reactnativepushnotification.modules.b.d(3, ExpRT.create($ctx).call("size", new Object[]{androidx.appcompat.widget.h.c($ctx, "undefined", "imageProps", "itemOverlay", "components")}).value()) ? "flex" : "none";
    }

    
    /**
     * Bound to n21; like the other fourteen context bodies it does no lookup, so a null $ctx comes
     * back as null.
     */
    private static Object rowFiveThirdContextBody(com.alibaba.fastjson.JSONObject $ctx) {
        // Passes the template context through unchanged.
        return $ctx;
    }

    
    private static Object rowThreeFirstContextBody(com.alibaba.fastjson.JSONObject $ctx) {
        // Passes the template context through unchanged.
        return $ctx;
    }

    
    private static Object rowOneThirdContextBody(com.alibaba.fastjson.JSONObject $ctx) {
        // Passes the template context through unchanged.
        return $ctx;
    }

    
    /**
     * Bound to n4, the second child of row one.
     */
    private static Object rowOneSecondContextBody(com.alibaba.fastjson.JSONObject $ctx) {
        // Passes the template context through unchanged.
        return $ctx;
    }

    
    private static Object rowThreeThirdContextBody(com.alibaba.fastjson.JSONObject $ctx) {
        // Passes the template context through unchanged.
        return $ctx;
    }

    
    private static Object rowTwoSecondContextBody(com.alibaba.fastjson.JSONObject $ctx) {
        // Passes the template context through unchanged.
        return $ctx;
    }

    
    private static Object rowFiveSecondContextBody(com.alibaba.fastjson.JSONObject $ctx) {
        // Passes the template context through unchanged.
        return $ctx;
    }

    
    private static Object rowTwoThirdContextBody(com.alibaba.fastjson.JSONObject $ctx) {
        // Passes the template context through unchanged.
        return $ctx;
    }

    
    private static Object rowThreeSecondContextBody(com.alibaba.fastjson.JSONObject $ctx) {
        // Passes the template context through unchanged.
        return $ctx;
    }

    
    /**
     * Row two's check: the same size expression as the three-component body, passed to b.d
     * together with the literal 2.
     */
    private static Object showIfTwoComponentsBody(com.alibaba.fastjson.JSONObject $ctx) {
        return com.dieam.reactnativepushnotification.modules.b.d(2, ExpRT.create($ctx).call("size", new Object[]{androidx.appcompat.widget.h.c($ctx, "undefined", "imageProps", "itemOverlay", "components")}).value()) ? "flex" : "none";
    }

    
    /**
     * Row one's check, using the literal 1; n2 is the row it controls.
     */
    private static Object showIfOneComponentBody(com.alibaba.fastjson.JSONObject $ctx) {
        return com.dieam.reactnativepushnotification.modules.b.d(1, ExpRT.create($ctx).call("size", new Object[]{androidx.appcompat.widget.h.c($ctx, "undefined", "imageProps", "itemOverlay", "components")}).value()) ? "flex" : "none";
    }

    
    private static Object rowFourFirstContextBody(com.alibaba.fastjson.JSONObject $ctx) {
        // Passes the template context through unchanged.
        return $ctx;
    }

    
    private static Object rowFiveFirstContextBody(com.alibaba.fastjson.JSONObject $ctx) {
        // Passes the template context through unchanged.
        return $ctx;
    }

    
    private static Object rowFourThirdContextBody(com.alibaba.fastjson.JSONObject $ctx) {
        // Passes the template context through unchanged.
        return $ctx;
    }

    
    private static Object rowTwoFirstContextBody(com.alibaba.fastjson.JSONObject $ctx) {
        // Passes the template context through unchanged.
        return $ctx;
    }

    
    /**
     * Row five's check, using the literal 5 for n18.
     */
    private static Object showIfFiveComponentsBody(com.alibaba.fastjson.JSONObject $ctx) {
        return com.dieam.reactnativepushnotification.modules.b.d(5, ExpRT.create($ctx).call("size", new Object[]{androidx.appcompat.widget.h.c($ctx, "undefined", "imageProps", "itemOverlay", "components")}).value()) ? "flex" : "none";
    }

    
    private static Object rowFourSecondContextBody(com.alibaba.fastjson.JSONObject $ctx) {
        // Passes the template context through unchanged.
        return $ctx;
    }

    
    /**
     * Context for n3, the first child of row one; it returns $ctx itself, not a copy, so that
     * child gets exactly the object the caller passed.
     */
    private static Object rowOneFirstContextBody(com.alibaba.fastjson.JSONObject $ctx) {
        // Passes the template context through unchanged.
        return $ctx;
    }

    
    /**
     * Row four's check, using the literal 4 for n14.
     */
    private static Object showIfFourComponentsBody(com.alibaba.fastjson.JSONObject $ctx) {
        return com.dieam.reactnativepushnotification.modules.b.d(4, ExpRT.create($ctx).call("size", new Object[]{androidx.appcompat.widget.h.c($ctx, "undefined", "imageProps", "itemOverlay", "components")}).value()) ? "flex" : "none";
    }



    
    /**
     * Public forwarders like this one are what getProperty binds through method references, in
     * this case for n8. Each passes $ctx to its private body and returns the result untouched.
     */
    public static Object rowTwoSecondContext(com.alibaba.fastjson.JSONObject $ctx) {
        return rowTwoSecondContextBody($ctx);
    }

    
    public static Object rowThreeSecondContext(com.alibaba.fastjson.JSONObject $ctx) {
        return rowThreeSecondContextBody($ctx);
    }

    
    public static Object rowTwoFirstContext(com.alibaba.fastjson.JSONObject $ctx) {
        return rowTwoFirstContextBody($ctx);
    }

    
    public static Object rowOneFirstContext(com.alibaba.fastjson.JSONObject $ctx) {
        return rowOneFirstContextBody($ctx);
    }

    
    public static Object rowTwoThirdContext(com.alibaba.fastjson.JSONObject $ctx) {
        return rowTwoThirdContextBody($ctx);
    }

    
    /**
     * Bound to row n10 under key 1671764162; the result is the "flex" or "none" string from the
     * body.
     */
    public static Object showIfThreeComponents(com.alibaba.fastjson.JSONObject $ctx) {
        return showIfThreeComponentsBody($ctx);
    }

    
    public static Object rowFourFirstContext(com.alibaba.fastjson.JSONObject $ctx) {
        return rowFourFirstContextBody($ctx);
    }

    
    public static Object rowOneSecondContext(com.alibaba.fastjson.JSONObject $ctx) {
        return rowOneSecondContextBody($ctx);
    }

    
    /**
     * Bound to row n6, the second row added to n1.
     */
    public static Object showIfTwoComponents(com.alibaba.fastjson.JSONObject $ctx) {
        return showIfTwoComponentsBody($ctx);
    }

    
    /**
     * Bound to n18; its string result sets that row's value the same way as the other four checks.
     */
    public static Object showIfFiveComponents(com.alibaba.fastjson.JSONObject $ctx) {
        return showIfFiveComponentsBody($ctx);
    }

    
    public static Object rowThreeFirstContext(com.alibaba.fastjson.JSONObject $ctx) {
        return rowThreeFirstContextBody($ctx);
    }

    
    public static Object showIfFourComponents(com.alibaba.fastjson.JSONObject $ctx) {
        return showIfFourComponentsBody($ctx);
    }

    
    public static Object rowFiveSecondContext(com.alibaba.fastjson.JSONObject $ctx) {
        return rowFiveSecondContextBody($ctx);
    }

    
    public static Object rowThreeThirdContext(com.alibaba.fastjson.JSONObject $ctx) {
        return rowThreeThirdContextBody($ctx);
    }

    
    public static Object rowFiveThirdContext(com.alibaba.fastjson.JSONObject $ctx) {
        return rowFiveThirdContextBody($ctx);
    }

    
    /**
     * Bound to n2, the first row under n1.
     */
    public static Object showIfOneComponent(com.alibaba.fastjson.JSONObject $ctx) {
        return showIfOneComponentBody($ctx);
    }

    
    public static Object rowOneThirdContext(com.alibaba.fastjson.JSONObject $ctx) {
        return rowOneThirdContextBody($ctx);
    }

    
    public static Object rowFourThirdContext(com.alibaba.fastjson.JSONObject $ctx) {
        return rowFourThirdContextBody($ctx);
    }

    
    public static Object rowFiveFirstContext(com.alibaba.fastjson.JSONObject $ctx) {
        return rowFiveFirstContextBody($ctx);
    }

    
    /**
     * Last forwarder, bound to n16, the second child of row four.
     */
    public static Object rowFourSecondContext(com.alibaba.fastjson.JSONObject $ctx) {
        return rowFourSecondContextBody($ctx);
    }

}
