// Adds a copy button to every code block of a lesson page.
(function () {
  var blocks = document.querySelectorAll('pre');
  for (var i = 0; i < blocks.length; i++) {
    (function (pre) {
      if (pre.querySelector('.copy-btn')) return;
      var button = document.createElement('button');
      button.className = 'copy-btn';
      button.textContent = 'Copy';
      button.style.cssText = 'position:absolute;top:4px;right:4px;font-size:12px;';
      button.onclick = function () {
        var code = pre.querySelector('code') || pre;
        var area = document.createElement('textarea');
        area.value = code.innerText;
        document.body.appendChild(area);
        area.select();
        document.execCommand('copy');
        document.body.removeChild(area);
        button.textContent = 'Copied';
      };
      pre.appendChild(button);
    })(blocks[i]);
  }
})();
