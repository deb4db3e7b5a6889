// Tells the native bridge where window.eventBridge lives and reports touches to the native view.
// DpsWebViewClient puts true or false in place of the API 15 token below before injection.
(function () {
    var isApi15 = VALUE_FROM_JAVA__IS_API_15;

    if (window.nativeBridge) {
        window.nativeBridge.out(JSON.stringify({
            event: { type: 'BridgeInitialized', bridgeLocation: 'window.eventBridge' }
        }));
    }

    if (!window.nativeWebView || window.eventBridgeTouches) {
        return;
    }
    window.eventBridgeTouches = true;

    var lastX = 0;
    var lastY = 0;

    // Elements marked by the DOM walk script scroll by themselves.
    function isInScroller(node) {
        for (; node && node.getAttribute; node = node.parentNode) {
            if (node.getAttribute('data-native-scroller') === 'true') {
                return true;
            }
        }
        return false;
    }

    function onTouch(e) {
        var touch = (e.changedTouches && e.changedTouches[0]) || e;
        var x = Math.round(touch.clientX || 0);
        var y = Math.round(touch.clientY || 0);
        var consumed = e.defaultPrevented || isInScroller(e.target);
        if (isApi15 && e.type === 'touchmove' &&
                !window.nativeWebView.api15CanScroll(lastX - x, lastY - y, x, y)) {
            consumed = true;
        }
        lastX = x;
        lastY = y;
        window.nativeWebView.jsEvent(e.type, x, y, Math.round(window.pageYOffset),
                Math.round(document.documentElement.scrollHeight), consumed);
    }

    // Listening on window, the last stop of bubbling, so defaultPrevented reflects the page.
    window.addEventListener('touchstart', onTouch, false);
    window.addEventListener('touchmove', onTouch, false);
    window.addEventListener('touchend', onTouch, false);
})();
