import de.brarotro.core.sablecc.analysis.DepthFirstAdapter;
import de.brarotro.core.sablecc.lexer.Lexer;
import de.brarotro.core.sablecc.node.Node;
import de.brarotro.core.sablecc.node.Token;
import de.brarotro.core.sablecc.parser.Parser;

import java.io.PushbackReader;
import java.io.StringReader;

/**
 * Parses the prover's answer given as the first argument and prints its tokens, one a line: the
 * token's class name, then its text. A malformed answer ends in the parser's or lexer's exception.
 */
public class PrintAnswer {

	/**
	 * A missing argument ends in an index exception.
	 */
	public static void main(String[] args) throws Exception {
		Parser parser = new Parser(new Lexer(new PushbackReader(new StringReader(args[0]), 1024)));
		parser.parse().apply(new DepthFirstAdapter() {
			@Override
			public void defaultCase(Node node) {
				// Only tokens reach defaultCase, so the cast holds; the last line is the end
				// token, with empty text.
				System.out.println(node.getClass().getSimpleName() + " " + ((Token) node).getText());
			}
		});
	}
}
