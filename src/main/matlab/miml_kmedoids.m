function medoids = miml_kmedoids(D, K, seed)
% The indices of K medoids of the items whose distances are the N-by-N matrix
% D: K distinct random starting medoids after rng(seed); then each item goes
% to its nearest medoid and each medoid moves to the member of its cluster
% with the least total distance to the cluster, until no medoid changes
% (at most 100 rounds).
rng(seed);
medoids = randperm(size(D, 1), K);
for iteration = 1:100
    [~, nearest] = min(D(:, medoids), [], 2);
    moved = medoids;
    for k = 1:K
        members = find(nearest == k);
        if ~isempty(members)
            [~, best] = min(sum(D(members, members), 2));
            moved(k) = members(best);
        end
    end
    if isequal(moved, medoids)
        break;
    end
    medoids = moved;
end
