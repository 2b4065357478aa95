package com.dalveren.bke.biz.sdk.route;

import android.app.Activity;

import com.dalveren.bke.biz.sdk.route.data.SeabankPath;
import com.dalveren.bke.lib.processor.router.generated.RouteTable;
import com.dalveren.navigator.routing.ApprlRoute;
import com.dalveren.navigator.routing.Route;
import com.dalveren.navigator.routing.path.Path;
import com.dalveren.navigator.routing.path.StringPath;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The navigator's route of a screen that carries @Route: its path ("/user/register") under
 * seabank, as the Route classes beside it have theirs.
 */
public class AnnotatedPageRoute extends Route {
    private final String path;
    private final Class<? extends Activity> activity;

    public AnnotatedPageRoute(String path, Class<? extends Activity> activity) {
        this.path = path;
        this.activity = activity;
    }

    @Override
    public Class<? extends Activity> getActivity() {
        return activity;
    }

    @Override
    public Path getPath() {
        return new SeabankPath(path);
    }

    /** One route per annotated screen whose path none of these routes serves already. */
    public static List<ApprlRoute> notServedBy(List<ApprlRoute> served) {
        Set<String> paths = new HashSet<>();
        for (ApprlRoute route : served) {
            Path path = route.getPath();
            if (path instanceof StringPath) {
                paths.add(((StringPath) path).getPath());
            }
        }
        List<ApprlRoute> routes = new ArrayList<>();
        for (Map.Entry<String, Class<? extends Activity>> page : RouteTable.routes().entrySet()) {
            AnnotatedPageRoute route = new AnnotatedPageRoute(page.getKey(), page.getValue());
            if (paths.add(((StringPath) route.getPath()).getPath())) {
                routes.add(route);
            }
        }
        return routes;
    }
}
