/*
 * Routes each node and token case shown here to one empty default handler, so a subclass can
 * override only the cases it cares about. It also keeps two per-node tables of attached values,
 * "in" and "out", each created lazily on its first write. Reads before any write simply return
 * null.
 */
package de.brarotro.core.sablecc.analysis;

import de.brarotro.core.sablecc.node.AAtomTerm;
import de.brarotro.core.sablecc.node.AEmptyMoreParams;
import de.brarotro.core.sablecc.node.AExceptionResult;
import de.brarotro.core.sablecc.node.AMoreParams;
import de.brarotro.core.sablecc.node.ANoResult;
import de.brarotro.core.sablecc.node.ANumberTerm;
import de.brarotro.core.sablecc.node.AParams;
import de.brarotro.core.sablecc.node.ATerm;
import de.brarotro.core.sablecc.node.AVariableTerm;
import de.brarotro.core.sablecc.node.AYesResult;
import de.brarotro.core.sablecc.node.EOF;
import de.brarotro.core.sablecc.node.Node;
import de.brarotro.core.sablecc.node.Start;
import de.brarotro.core.sablecc.node.TComma;
import de.brarotro.core.sablecc.node.TException;
import de.brarotro.core.sablecc.node.TLPar;
import de.brarotro.core.sablecc.node.TLSq;
import de.brarotro.core.sablecc.node.TName;
import de.brarotro.core.sablecc.node.TNo;
import de.brarotro.core.sablecc.node.TNumber;
import de.brarotro.core.sablecc.node.TRPar;
import de.brarotro.core.sablecc.node.TRSq;
import de.brarotro.core.sablecc.node.TString;
import de.brarotro.core.sablecc.node.TVariable;
import de.brarotro.core.sablecc.node.TWhiteSpace;
import de.brarotro.core.sablecc.node.TYes;

import java.util.Hashtable;

public class AnalysisAdapter implements Analysis {

	/**
	 * Holds values attached to nodes as "in" results. It stays null until the first setIn, so
	 * getIn has to treat a missing table as no entry.
	 */
	private Hashtable<Node, Object> in;
	/**
	 * Follows the same lazy rules as in, but is kept separate so an out value never replaces an in
	 * value for the same node.
	 */
	private Hashtable<Node, Object> out;

	@Override
	public Object getIn(Node node) {
		// Before any setIn call the table does not exist, so every lookup answers null, which is
		// the same answer as for an absent key.
		if (in == null) {
			return null;
		}

		return in.get(node);
	}

	@Override
	public void setIn(Node node, Object o) {
		// The table is created with capacity 1 on the first write and grows as entries are added.
		if (in == null) {
			in = new Hashtable<Node, Object>(1);
		}

		// Hashtable rejects null values, so storing null is turned into removing the entry.
		// Afterwards getIn returns null for that node either way.
		if (o != null) {
			in.put(node, o);
		} else {
			in.remove(node);
		}
	}

	@Override
	public Object getOut(Node node) {
		if (out == null) {
			return null;
		}

		return out.get(node);
	}

	@Override
	public void setOut(Node node, Object o) {
		if (out == null) {
			out = new Hashtable<Node, Object>(1);
		}

		if (o != null) {
			out.put(node, o);
		} else {
			out.remove(node);
		}
	}

	@Override
	public void caseStart(Start node) {
		// Because the root forwards here too, a subclass that overrides only defaultCase sees
		// every node handled by this adapter.
		defaultCase(node);
	}

	@Override
	public void caseANoResult(ANoResult node) {
		defaultCase(node);
	}

	@Override
	public void caseAYesResult(AYesResult node) {
		defaultCase(node);
	}

	@Override
	public void caseAExceptionResult(AExceptionResult node) {
		defaultCase(node);
	}

	@Override
	public void caseANumberTerm(ANumberTerm node) {
		defaultCase(node);
	}

	@Override
	public void caseAAtomTerm(AAtomTerm node) {
		defaultCase(node);
	}

	@Override
	public void caseAVariableTerm(AVariableTerm node) {
		defaultCase(node);
	}

	@Override
	public void caseATerm(ATerm node) {
		defaultCase(node);
	}

	@Override
	public void caseAParams(AParams node) {
		defaultCase(node);
	}

	@Override
	public void caseAEmptyMoreParams(AEmptyMoreParams node) {
		defaultCase(node);
	}

	@Override
	public void caseAMoreParams(AMoreParams node) {
		defaultCase(node);
	}

	/**
	 * Tokens, including whitespace and EOF, pass through the same default as tree nodes.
	 */
	@Override
	public void caseTWhiteSpace(TWhiteSpace node) {
		defaultCase(node);
	}

	@Override
	public void caseTNo(TNo node) {
		defaultCase(node);
	}

	@Override
	public void caseTYes(TYes node) {
		defaultCase(node);
	}

	@Override
	public void caseTException(TException node) {
		defaultCase(node);
	}

	@Override
	public void caseTComma(TComma node) {
		defaultCase(node);
	}

	@Override
	public void caseTLPar(TLPar node) {
		defaultCase(node);
	}

	@Override
	public void caseTRPar(TRPar node) {
		defaultCase(node);
	}

	@Override
	public void caseTLSq(TLSq node) {
		defaultCase(node);
	}

	@Override
	public void caseTRSq(TRSq node) {
		defaultCase(node);
	}

	@Override
	public void caseTNumber(TNumber node) {
		defaultCase(node);
	}

	@Override
	public void caseTName(TName node) {
		defaultCase(node);
	}

	@Override
	public void caseTVariable(TVariable node) {
		defaultCase(node);
	}

	@Override
	public void caseTString(TString node) {
		defaultCase(node);
	}

	@Override
	public void caseEOF(EOF node) {
		defaultCase(node);
	}

	/**
	 * The body is empty, so any case that is not overridden is ignored and the node's children are
	 * not visited.
	 */
	public void defaultCase(Node node) {

	}
}
