/*
 * Pairs an XmlPullParser with an em_2 target so that invoke runs one of eight static em_2 methods
 * picked by id. The parser is always passed first and the target second, and the method's result
 * is returned.
 */
package dispatch2;

import com.inmobi.media.em_2;

import org.xmlpull.v1.XmlPullParser;

public final class XmlParserSupplierDispatcher implements dt.a_2 {
    /**
     * Only the reference is stored, so invoke works on the parser's position and state at call
     * time, not at construction.
     */
    public final XmlPullParser parser;
    public final int id;
    public final em_2 target;

    public XmlParserSupplierDispatcher(XmlPullParser xmlPullParser, em_2 target, int i) {
        this.id = i;
        this.parser = xmlPullParser;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return em_2.g(this.parser, this.target);
            case 1:
                return em_2.d(this.parser, this.target);
            case 2:
                return em_2.e(this.parser, this.target);
            case 3:
                return em_2.c(this.parser, this.target);
            case 4:
                return em_2.a(this.parser, this.target);
            case 5:
                return em_2.f(this.parser, this.target);
            case 6:
                return em_2.b(this.parser, this.target);
            // Ids outside 0 to 6 call em_2.h.
            default:
                return em_2.h(this.parser, this.target);
        }
    }
}
