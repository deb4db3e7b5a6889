// Sends window.open and target=_blank links to the native view, which routes them.
(function () {
    if (!window.nativeWebView || window.nativeNewWindows) {
        return;
    }
    window.nativeNewWindows = true;

    function absoluteUrl(url) {
        var a = document.createElement('a');
        a.href = url;
        return a.href;
    }

    window.open = function (url) {
        if (url) {
            window.nativeWebView.openInNewWindow(absoluteUrl(String(url)));
        }
        return null;
    };

    document.addEventListener('click', function (e) {
        if (e.defaultPrevented) {
            return;
        }
        var node = e.target;
        while (node && node.nodeName !== 'A') {
            node = node.parentNode;
        }
        if (node && node.href && node.target === '_blank') {
            e.preventDefault();
            window.nativeWebView.openInNewWindow(node.href);
        }
    }, false);
})();
