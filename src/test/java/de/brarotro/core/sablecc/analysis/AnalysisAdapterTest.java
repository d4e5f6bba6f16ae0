/*
 * Tests the generated parser for prover answers and the two tree-walking adapters built on it.
 * Each test parses an answer string through the shared helper, then checks the kind of result
 * parsed, which nodes a visitor reaches, or the in and out values an adapter stores per node.
 * Malformed input fails with a lexer or parser exception, depending on where it breaks.
 */
package de.brarotro.core.sablecc.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import de.brarotro.core.sablecc.lexer.Lexer;
import de.brarotro.core.sablecc.lexer.LexerException;
import de.brarotro.core.sablecc.node.AExceptionResult;
import de.brarotro.core.sablecc.node.ANoResult;
import de.brarotro.core.sablecc.node.AYesResult;
import de.brarotro.core.sablecc.node.Node;
import de.brarotro.core.sablecc.node.Start;
import de.brarotro.core.sablecc.node.Token;
import de.brarotro.core.sablecc.parser.Parser;
import de.brarotro.core.sablecc.parser.ParserException;

import java.io.PushbackReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class AnalysisAdapterTest {

	/**
	 * Builds a fresh lexer and parser on each call, so no state carries over between parses.
	 */
	private static Start parse(String answer) throws Exception {
		return new Parser(new Lexer(new PushbackReader(new StringReader(answer), 1024))).parse();
	}

	@Test
	public void parsesEachKindOfAnswerAndRejectsMalformedOnes() throws Exception {
		assertTrue(parse("yes [foo(X, -1.5), bar]").getPResult() instanceof AYesResult);
		assertTrue(parse("yes []").getPResult() instanceof AYesResult);
		assertTrue(parse("no").getPResult() instanceof ANoResult);
		assertTrue(parse("exception 'no such file'").getPResult() instanceof AExceptionResult);
		// Every token here lexes, but the input stops inside the argument list, so the parser
		// fails rather than the lexer.
		assertThrows(ParserException.class, () -> parse("yes [foo(X, ]"));
		// The '#' matches no token, so the lexer fails before the parser sees any bad sequence.
		assertThrows(LexerException.class, () -> parse("yes [#]"));
	}

	@Test
	public void dispatchesToTheNodesOwnCaseWithoutVisitingChildren() throws Exception {
		List<String> seen = new ArrayList<String>();
		AnalysisAdapter adapter = new AnalysisAdapter() {
			@Override
			public void caseAYesResult(AYesResult node) {
				seen.add("yes");
			}

			@Override
			public void defaultCase(Node node) {
				seen.add(node.getClass().getSimpleName());
			}
		};
		Start start = parse("yes [bar]");
		// Applying the adapter to Start handles Start alone, which falls to defaultCase, and walks
		// no children, so only one entry appears.
		start.apply(adapter);
		assertEquals("[Start]", seen.toString());
		// Applying it to the result node goes straight to the overridden yes case.
		start.getPResult().apply(adapter);
		assertEquals("[Start, yes]", seen.toString());
	}

	@Test
	public void depthFirstWalkReachesEveryTokenInOrder() throws Exception {
		StringBuilder tokens = new StringBuilder();
		parse("yes [foo(X, -1.5), bar]").apply(new DepthFirstAdapter() {
			@Override
			public void defaultCase(Node node) {
				tokens.append(((Token) node).getText()).append(' ');
			}
		});
		// The second trailing space comes from the end-of-input token, whose text adds nothing
		// before its appended space.
		assertEquals("yes [ foo ( X , -1.5 ) , bar ]  ", tokens.toString());
	}

	@Test
	public void keepsInAndOutValuesApart() throws Exception {
		AnalysisAdapter adapter = new AnalysisAdapter();
		Start start = parse("no");
		assertNull(adapter.getIn(start));
		adapter.setIn(start, "in");
		adapter.setOut(start, "out");
		assertEquals("in", adapter.getIn(start));
		assertEquals("out", adapter.getOut(start));
		// Values belong to single nodes, so the child has none even though its parent does.
		assertNull(adapter.getOut(start.getPResult()));
		// Storing null clears only the in value, and the out value is unaffected.
		adapter.setIn(start, null);
		assertNull(adapter.getIn(start));
		assertEquals("out", adapter.getOut(start));
	}
}
