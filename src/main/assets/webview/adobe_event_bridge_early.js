// Creates window.eventBridge before the page's own scripts run. Native code delivers messages with
// window.eventBridge.input(data, path); page scripts receive them through addListener.
(function () {
    if (window.eventBridge) {
        return;
    }
    var listeners = [];
    window.eventBridge = {
        addListener: function (listener) {
            listeners.push(listener);
        },
        input: function (data, path) {
            var current = listeners.slice();
            for (var i = 0; i < current.length; i++) {
                current[i](data, path);
            }
        }
    };
})();
