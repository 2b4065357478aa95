package com.dalveren.sdk.modules.chat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's chat module. Plugins add their chat listeners and chat features to its registry at
 * start; the chat screens read them from there.
 */
public final class ChatModule {
    private static final ChatModule INSTANCE = new ChatModule();

    public final Registry registry = new Registry();

    private ChatModule() {
    }

    public static ChatModule getInstance() {
        return INSTANCE;
    }

    /** A chat listener or chat feature of a plugin. */
    public interface Component {
    }

    /** The registered components, in the order of registration; one of each class. */
    public static final class Registry {
        private final List<Component> components = new CopyOnWriteArrayList<>();

        public void register(Component component) {
            for (Component c : components) {
                if (c.getClass() == component.getClass()) {
                    components.remove(c);
                }
            }
            components.add(component);
        }

        public List<Component> getComponents() {
            return components;
        }
    }
}
