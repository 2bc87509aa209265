/*
 * Declares a graph over nodes of type N that extends Guava's Graph and only redeclares inherited
 * methods, adding none of its own. So any implementation can be used wherever a Guava Graph is
 * expected. @DoNotMock tells tests to build a real instance with GraphBuilder rather than a mock.
 */
package graph;

import com.google.common.graph.ElementOrder;
import com.google.common.graph.EndpointPair;
import com.google.common.graph.Graph;
import java.util.Set;

import com.google.common.annotations.Beta;

import com.google.errorprone.annotations.DoNotMock;

import javax.annotation.CheckForNull;

@DoNotMock("Use GraphBuilder to create a real instance")
@Beta
public interface ConnectivityGraph<N> extends Graph<N> {
    @Override // graph.Graph
    Set<N> adjacentNodes(N node);

    @Override // graph.Graph
    Set<EndpointPair<N>> edges();

    /**
     * Redeclared from Object so implementations follow Graph's equality contract rather than
     * identity.
     */
    @Override // java.lang.Object, graph.Graph
    boolean equals(@CheckForNull Object object);

    @Override // graph.Graph
    Set<EndpointPair<N>> incidentEdges(N node);

    @Override // graph.Graph
    Set<N> nodes();

    @Override // graph.Graph
    boolean hasEdgeConnecting(EndpointPair<N> endpoints);

    @Override // graph.Graph
    Set<N> predecessors(N node);

    @Override // graph.Graph
    int degree(N node);

    @Override // graph.Graph
    boolean hasEdgeConnecting(N nodeU, N nodeV);

    @Override // graph.Graph
    boolean isDirected();

    @Override // graph.Graph
    ElementOrder<N> nodeOrder();

    @Override // java.lang.Object, graph.Graph
    int hashCode();

    @Override // graph.Graph
    int inDegree(N node);

    @Override // graph.Graph
    boolean allowsSelfLoops();

    @Override // graph.Graph
    Set<N> successors(N node);

    @Override // graph.Graph
    int outDegree(N node);

    @Override // graph.Graph
    ElementOrder<N> incidentEdgeOrder();
}
