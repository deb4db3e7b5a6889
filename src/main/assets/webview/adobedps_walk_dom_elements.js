// Marks the elements that scroll by themselves (overflow auto or scroll, with more content than
// room), so touches inside them stay with the page.
(function () {
    var elements = document.getElementsByTagName('*');
    for (var i = 0; i < elements.length; i++) {
        var element = elements[i];
        if (element === document.documentElement || element === document.body) {
            continue;
        }
        var style = window.getComputedStyle(element);
        var overflow = style.overflow + ' ' + style.overflowX + ' ' + style.overflowY;
        if (/auto|scroll/.test(overflow) &&
                (element.scrollHeight > element.clientHeight || element.scrollWidth > element.clientWidth)) {
            element.setAttribute('data-native-scroller', 'true');
        }
    }
})();
