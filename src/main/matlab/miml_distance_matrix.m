function D = miml_distance_matrix(X, Y, metric)
% D(i,j) is the distance between bag X{i} and bag Y{j} (one instance a row)
% over the Euclidean distances of their instances, for metric
%   'max': maximal Hausdorff, the larger of the two directed max-min distances;
%   'min': the smallest distance between an instance of one and one of the other;
%   'ave': average Hausdorff, each instance's distance to the nearest instance
%          of the other bag, summed over both bags, over the number of instances.
D = zeros(numel(X), numel(Y));
for i = 1:numel(X)
    A = X{i};
    for j = 1:numel(Y)
        B = Y{j};
        E = zeros(size(A, 1), size(B, 1));
        for a = 1:size(A, 1)
            E(a, :) = sqrt(sum(bsxfun(@minus, B, A(a, :)) .^ 2, 2))';
        end
        nearestA = min(E, [], 2);
        nearestB = min(E, [], 1);
        switch metric
            case 'max'
                D(i, j) = max(max(nearestA), max(nearestB));
            case 'min'
                D(i, j) = min(E(:));
            case 'ave'
                D(i, j) = (sum(nearestA) + sum(nearestB)) / (size(A, 1) + size(B, 1));
        end
    end
end
