package br.tiagohm.markdownview.css;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for tiagohm MarkdownView's inline style sheet (served by no registry here): CSS rules
 * written into the page as a style element. A rule added again for the same selector adds its
 * declarations to that rule (a later declaration of a property wins in the browser).
 */
public class InternalStyleSheet implements StyleSheet {
    private final Map<String, StringBuilder> rules = new LinkedHashMap<>();

    public void addRule(String selector, String... declarations) {
        StringBuilder rule = rules.get(selector);
        if (rule == null) {
            rule = new StringBuilder();
            rules.put(selector, rule);
        }
        for (String declaration : declarations) {
            rule.append(declaration).append(';');
        }
    }

    @Override
    public String toString() {
        StringBuilder css = new StringBuilder();
        for (Map.Entry<String, StringBuilder> rule : rules.entrySet()) {
            css.append(rule.getKey()).append('{').append(rule.getValue()).append("}\n");
        }
        return css.toString();
    }

    @Override
    public String toHTML() {
        return "<style>\n" + this + "</style>\n";
    }
}
