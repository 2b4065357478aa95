/*
 * Builds a fixed tree of property collections for one template and returns its root from the
 * static getProperty, linking nodes by adding them to each other's getChildren() lists. Under the
 * root are a view and five row nodes; rows two to five are added to the view explicitly. Each row
 * holds three custom template children. Each row's expression under key 1671764162 calls size on a
 * value looked up from data along "item0", "imageProps", "itemOverlay", "components", and maps the
 * result to "flex" or "none". Nothing is kept between calls.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.ExpRT;
import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_eccc28ee {

  public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
    // The root is created from the factory with two key/value pairs, and more fixed values are set
    // on it below; this same object is what the method returns.
    IPropertyCollection property = androidx.recyclerview.widget.q.a(factory, 747804969, "absolute", 3575610, "dre-template");
    property.put(-1383228885, "0");
    property.put(3355, "eccc28ee");
    property.put(3317767, "0");
    property.put(108511772, "0");
    property.put(115029, "0");
    IPropertyCollection view = androidx.recyclerview.widget.q.a(factory, 3355, "8ff062cc", 3575610, "view");
    // The first row is produced by a call that also receives the root and the view, so the five
    // rows are not all set up the same way.
    IPropertyCollection row = androidx.appcompat.a.c(property, view, factory, 695731883, "row");
    row.put(3355, "53a81b33");
    row.put(3575610, "view");
    // The first argument to b.d is 1 here and 2, 3, 4 and 5 in the later rows, and it is the only
    // thing that differs between the five row expressions; a row gets "flex" when b.d returns true
    // and "none" otherwise.
    androidx.appcompat.d.e(row, 1671764162, data -> com.dieam.reactnativepushnotification.modules.b.d(1,
        ExpRT.create(data)
            .call("size", new Object[]{androidx.appcompat.widget.h.c(data, "item0", "imageProps", "itemOverlay", "components")})
            .value()) ? "flex" : "none", view, row);
    // rowChild is reused for every child. Each child's expression under 111972721 returns data
    // itself, so every custom template sees the same data object as its row.
    IPropertyCollection rowChild = androidx.recyclerview.widget.q.a(factory, 3355, "6bb6da16", -2125735257, "custom");
    rowChild.put(3575610, "dre-template");
    rowChild.putExpr(111972721, data -> data);
    row.getChildren().add(rowChild);
    rowChild = androidx.recyclerview.widget.q.a(factory, 3355, "d888df67", -2125735257, "custom");
    rowChild.put(3575610, "dre-template");
    rowChild.putExpr(111972721, data -> data);
    row.getChildren().add(rowChild);
    rowChild = androidx.recyclerview.widget.q.a(factory, -2125735257, "custom", 3355, "f59be8a9");
    rowChild.put(3575610, "dre-template");
    rowChild.putExpr(111972721, data -> data);
    row.getChildren().add(rowChild);
    // row is reassigned before its children are created, so the following adds go to this new row;
    // adding children before the reassignment would attach them to the previous row.
    row = androidx.recyclerview.widget.q.a(factory, 695731883, "row", 3355, "b81ddbcd");
    row.put(3575610, "view");
    row.putExpr(1671764162, data -> com.dieam.reactnativepushnotification.modules.b.d(2,
        ExpRT.create(data)
            .call("size", new Object[]{androidx.appcompat.widget.h.c(data, "item0", "imageProps", "itemOverlay", "components")})
            .value()) ? "flex" : "none");
    // Rows are added to the view in order two to five. Children added to this row afterwards still
    // appear under the view because the list holds the same row object.
    view.getChildren().add(row);
    rowChild = androidx.recyclerview.widget.q.a(factory, 3355, "59879142", 3575610, "dre-template");
    rowChild.put(-2125735257, "custom");
    rowChild.putExpr(111972721, data -> data);
    row.getChildren().add(rowChild);
    rowChild = androidx.recyclerview.widget.q.a(factory, 3355, "867496ad", 3575610, "dre-template");
    rowChild.put(-2125735257, "custom");
    rowChild.putExpr(111972721, data -> data);
    row.getChildren().add(rowChild);
    rowChild = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", 3355, "a1524047");
    rowChild.put(-2125735257, "custom");
    rowChild.putExpr(111972721, data -> data);
    row.getChildren().add(rowChild);
    row = androidx.recyclerview.widget.q.a(factory, 695731883, "row", 3575610, "view");
    row.put(3355, "c3a2355b");
    row.putExpr(1671764162, data -> com.dieam.reactnativepushnotification.modules.b.d(3,
        ExpRT.create(data)
            .call("size", new Object[]{androidx.appcompat.widget.h.c(data, "item0", "imageProps", "itemOverlay", "components")})
            .value()) ? "flex" : "none");
    view.getChildren().add(row);
    rowChild = androidx.recyclerview.widget.q.a(factory, -2125735257, "custom", 3575610, "dre-template");
    rowChild.put(3355, "37458ca4");
    rowChild.putExpr(111972721, data -> data);
    row.getChildren().add(rowChild);
    rowChild = androidx.recyclerview.widget.q.a(factory, 3355, "5e612296", -2125735257, "custom");
    rowChild.put(3575610, "dre-template");
    rowChild.putExpr(111972721, data -> data);
    row.getChildren().add(rowChild);
    rowChild = androidx.recyclerview.widget.q.a(factory, -2125735257, "custom", 3575610, "dre-template");
    rowChild.put(3355, "61aaa4d0");
    rowChild.putExpr(111972721, data -> data);
    row.getChildren().add(rowChild);
    row = androidx.recyclerview.widget.q.a(factory, 3575610, "view", 3355, "f34082ef");
    row.put(695731883, "row");
    row.putExpr(1671764162, data -> com.dieam.reactnativepushnotification.modules.b.d(4,
        ExpRT.create(data)
            .call("size", new Object[]{androidx.appcompat.widget.h.c(data, "item0", "imageProps", "itemOverlay", "components")})
            .value()) ? "flex" : "none");
    view.getChildren().add(row);
    rowChild = androidx.recyclerview.widget.q.a(factory, -2125735257, "custom", 3575610, "dre-template");
    rowChild.put(3355, "78d72ca9");
    rowChild.putExpr(111972721, data -> data);
    row.getChildren().add(rowChild);
    rowChild = androidx.recyclerview.widget.q.a(factory, -2125735257, "custom", 3575610, "dre-template");
    rowChild.put(3355, "8307ad2b");
    rowChild.putExpr(111972721, data -> data);
    row.getChildren().add(rowChild);
    rowChild = androidx.recyclerview.widget.q.a(factory, -2125735257, "custom", 3575610, "dre-template");
    rowChild.put(3355, "94a6c157");
    rowChild.putExpr(111972721, data -> data);
    row.getChildren().add(rowChild);
    row = androidx.recyclerview.widget.q.a(factory, 695731883, "row", 3575610, "view");
    row.put(3355, "3ec8bc2c");
    row.putExpr(1671764162, data -> com.dieam.reactnativepushnotification.modules.b.d(5,
        ExpRT.create(data)
            .call("size", new Object[]{androidx.appcompat.widget.h.c(data, "item0", "imageProps", "itemOverlay", "components")})
            .value()) ? "flex" : "none");
    view.getChildren().add(row);
    rowChild = androidx.recyclerview.widget.q.a(factory, 3355, "bc8d190a", -2125735257, "custom");
    rowChild.put(3575610, "dre-template");
    rowChild.putExpr(111972721, data -> data);
    row.getChildren().add(rowChild);
    rowChild = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", -2125735257, "custom");
    rowChild.put(3355, "512c0d9b");
    rowChild.putExpr(111972721, data -> data);
    row.getChildren().add(rowChild);
    rowChild = androidx.recyclerview.widget.q.a(factory, 3355, "c2148e3b", 3575610, "dre-template");
    rowChild.put(-2125735257, "custom");
    rowChild.putExpr(111972721, data -> data);
    row.getChildren().add(rowChild);
    // The root is returned, not the view or the last row built.
    return property;
  }
}
