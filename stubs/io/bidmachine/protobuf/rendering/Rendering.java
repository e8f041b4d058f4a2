// Stand-in for the BidMachine SDK (not served): the rendering message's phase enums.
package io.bidmachine.protobuf.rendering;

public final class Rendering {
    public static final class Phase {
        public static final class Event {
            public enum EventName { EVENT_NAME_UNSPECIFIED, LOADED, SHOWN, CLICKED }

            public static final class Task {
                public enum TaskName { TASK_NAME_UNSPECIFIED, LOAD, SHOW }
            }
        }

        public static final class ViewComponent {
            public enum ViewComponentType { VIEW_COMPONENT_TYPE_UNSPECIFIED, BANNER, VIDEO }
        }
    }
}
